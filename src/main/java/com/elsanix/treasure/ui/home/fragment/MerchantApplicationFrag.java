/*
 * Lists recommended shops in a paging XListView. The list reports the page it needs through
 * onLoad. The fragment records that page in the page field and asks RecommendShopP for it. The
 * presenter answers through getRecommendshop, which uses the same page field to choose between
 * replacing and appending rows. Results are therefore read against the most recently requested
 * page.
 */
package com.elsanix.treasure.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.mutils.xlist.XListView;
import com.elsanix.treasure.R;
import com.elsanix.treasure.adapter.RecommendShopAdapter;
import com.elsanix.treasure.ui.vip.RecommendShopP;

import java.util.List;

/**
 * @Description:商家推荐
 * @PackageName:com.elsanix.treasure.ui.home.fragment
 */
public class MerchantApplicationFrag extends Fragment implements RecommendShopP.RecommendShopface{
    private XListView lv_shop_fragment_rec;
    private RecommendShopAdapter recommendShopAdapter;
    private RecommendShopP recommendShopP;
    /**
     * Starts at 1, so a result arriving before any onLoad replaces the list rather than appending
     * to it.
     */
    private int page=1 ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.recommendshop_member, null);
        lv_shop_fragment_rec = (XListView) view.findViewById(R.id.lv_shop_fragment_rec);
        recommendShopAdapter = new RecommendShopAdapter();
        lv_shop_fragment_rec.setAdapter(recommendShopAdapter);
        recommendShopP = new RecommendShopP(this,getActivity());
        lv_shop_fragment_rec.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoad(int currPage) {
                // Saved before the request so getRecommendshop can tell a first-page reload from a
                // later page.
                page = currPage;
                recommendShopP.getRecommendShop(currPage);
            }
        });
        return view;
    }

    @Override
    public void getRecommendshop(List beanList) {
        // Page 1 resets the adapter's rows, so a refresh drops earlier pages. Any other page adds
        // rows after the existing ones.
        if (page==1){
            recommendShopAdapter.setList(beanList);
        }else {
            recommendShopAdapter.addList(beanList);
        }
    }
}
