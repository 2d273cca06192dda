/*
 * Paged list of business-area posts with a publish button for merchants. XListView asks for a page
 * through onLoad, and the page number is stored before TradingAreaP fetches it. getTradingArea
 * then uses that stored number to replace the list on page 1 or to append otherwise. hasNext is
 * set from each response and stops further page requests once a short page arrives.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.adapter.TradingAreaAdapter;
import com.elsanix.treasure.ui.BaseUI;

import java.util.List;

@ContentView(R.layout.tradingarea)
public class TradingAreaUI extends BaseUI implements TradingAreaP.TradingAreaFace {
	@ViewInject(R.id.back)
	private ImageView back;//返回
	@ViewInject(R.id.tv_right)
	private TextView tv_right;//发布
	@ViewInject(R.id.xlv_trad_fragment)
	private XListView xlv_trad_fragment;
	private TradingAreaP tradingAreaP;

	private TradingAreaAdapter tradingAreaAdapter;
	private int page;
	private boolean hasNext =true;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("商圈");
		rightVisible("发布");
		page=1;
		tradingAreaAdapter = new TradingAreaAdapter();
		tradingAreaP = new TradingAreaP(this, getActivity());
	}
	@OnClick(R.id.tv_right)
	protected void release(View v){
		// A shop name of "0" marks a non-merchant, who is refused; any other value opens Release.
		if("0".equals(application.getUserBean().getShop_name())){
			makeText("非商户不允许发布");
		}else{
			startActivity(new Intent(getActivity(),Release.class));
		}
	}

	@Override
	protected void prepareData() {
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so the adapter and listener are attached again each time the
		// screen returns.
		xlv_trad_fragment.setAdapter(tradingAreaAdapter);
		xlv_trad_fragment.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int page) {
					// Reloading from page 1 always re-enables paging, so a refresh still works
					// after the end was reached.
					if(page==1)hasNext = true;
				if (hasNext) {
					TradingAreaUI.this.page = page;
					tradingAreaP.getTradingAreaData(page);
				}
			}
		});
	}
	

	@Override
	public void getTradingArea(List list, boolean hasNext) {
		this.hasNext = hasNext;
		if (page == 1) {
			tradingAreaAdapter.setList(list);
		} else {
			// 不是第一页的
			tradingAreaAdapter.addList(list);
		}	
	}
	
}
