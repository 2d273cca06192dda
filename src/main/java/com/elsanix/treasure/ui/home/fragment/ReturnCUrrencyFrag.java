/*
 * Shows the return-currency records in a paging XListView. onLoad stores the requested page and
 * calls MyReturnP.weilaibi with it. The presenter delivers rows to getMyReturn, which replaces the
 * list for page 1 and appends otherwise. The page field links each response to the last request
 * made.
 */
package com.elsanix.treasure.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.mutils.xlist.XListView;
import com.elsanix.treasure.R;
import com.elsanix.treasure.adapter.ReturnCurrfragAdapter;
import com.elsanix.treasure.ui.home.MyReturnP;

import java.util.List;

public class ReturnCUrrencyFrag extends Fragment implements MyReturnP.MyReturnface{
    private XListView lv_return_fragment;
    ReturnCurrfragAdapter returnCurrfragAdapter;
    MyReturnP myReturnP;
    /**
     * Starts at 1, so a response before any onLoad replaces the list.
     */
    private int page=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.returncurrfrag, null);
        lv_return_fragment = (XListView) view.findViewById(R.id.lv_return_fragment);
        returnCurrfragAdapter = new ReturnCurrfragAdapter();
        lv_return_fragment.setAdapter(returnCurrfragAdapter);
        myReturnP = new MyReturnP(this, getActivity());
        lv_return_fragment.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoad(int currPage) {
                // The page is assigned inside the call so the value seen by getMyReturn matches
                // what was requested.
                myReturnP.weilaibi(page = currPage);
            }
        });
        return view;
    }

    @Override
    public void getMyReturn(List beanList) {
        // A page-1 response resets the adapter, dropping earlier pages. Other pages add rows at
        // the end.
        if (page==1){
            returnCurrfragAdapter.setList(beanList);
        }else {
            returnCurrfragAdapter.addList(beanList);
        }
    }
}
