/*
 * Lists recommended members in a paging XListView. Each onLoad records the requested page and
 * passes it to RecommendedmemberP.getRecommend. The presenter answers through getRecommend, which
 * uses the stored page to choose replacing or appending. The page field is the only state shared
 * between request and response.
 */
package com.elsanix.treasure.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.mutils.xlist.XListView;
import com.elsanix.treasure.R;
import com.elsanix.treasure.adapter.RecommendAdapter;
import com.elsanix.treasure.ui.vip.RecommendedmemberP;

import java.util.List;

/**
 * 推荐会员
 */
public class RecommendedmemberFrag extends Fragment implements RecommendedmemberP.RecommendedmemberPface{
    private XListView lv_return_fragment_rec;
    private RecommendAdapter recommendAdapter;
    private RecommendedmemberP recommendedmemberP;
    /**
     * Defaults to 1, so results received before the first onLoad replace the list.
     */
    private int page=1 ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_member, null);
        lv_return_fragment_rec = (XListView) view.findViewById(R.id.lv_return_fragment_rec);
        recommendAdapter = new RecommendAdapter();
        lv_return_fragment_rec.setAdapter(recommendAdapter);
        recommendedmemberP = new RecommendedmemberP(this,getActivity());
        lv_return_fragment_rec.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoad(int currPage) {
                // Stored before requesting so the callback can tell page 1 from later pages.
                page = currPage;
                recommendedmemberP.getRecommend(currPage);
            }
        });
        return view;
    }

    @Override
    public void getRecommend(List recommendbeanList) {
        // Page 1 replaces the adapter's rows, and any other page appends them. A reload therefore
        // clears previously loaded pages.
        if (page==1){
            recommendAdapter.setList(recommendbeanList);
        }else {
            recommendAdapter.addList(recommendbeanList);
        }
    }
}
