/*
 * Shows the current bill list in a paging XListView. onLoad stores the requested page and asks
 * MyBillP for it through zhangdan. The presenter calls back getMyBillBean, which replaces the
 * adapter contents for page 1 and appends for later pages. Only the first page's list is kept in
 * billBeanList.
 */
package com.elsanix.treasure.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.mutils.xlist.XListView;
import com.elsanix.treasure.R;
import com.elsanix.treasure.adapter.ThisIsBillFragAdapter;
import com.elsanix.treasure.beans.MyBillBean;
import com.elsanix.treasure.ui.home.MyBillP;

import java.util.List;

/**
 * @Description:当前账单
 * @PackageName:com.elsanix.treasure.ui.home.fragment
 */
public class OnThisBillFrag extends Fragment implements MyBillP.MyBillface{
    private XListView lv_this_fragment;
    private ThisIsBillFragAdapter thisIsBillFragAdapter;
    private MyBillP myBillP;
    /**
     * Shared between the request and the callback, and read when results arrive to decide between
     * replacing and appending.
     */
    private int page=1;//默认页数
    private List<MyBillBean> billBeanList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.thisbillfrag, null);
        lv_this_fragment = (XListView) view.findViewById(R.id.lv_this_fragment);
        thisIsBillFragAdapter = new ThisIsBillFragAdapter();
        lv_this_fragment.setAdapter(thisIsBillFragAdapter);
        myBillP = new MyBillP(this,getActivity());
        lv_this_fragment.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoad(int currPage) {
                // The assignment inside the argument stores the page before the request is sent.
                // getMyBillBean then sees the page that was asked for.
                myBillP.zhangdan(page = currPage);
            }
        });
        return view;
    }

    @Override
    public void getMyBillBean(List beanList) {
        if (page==1){
            thisIsBillFragAdapter.setList(beanList);
            // Keeps a reference only to the first page's list. Rows appended from later pages are
            // not added to it.
            billBeanList=beanList;
        }else {
            thisIsBillFragAdapter.addList(beanList);
        }
    }
}
