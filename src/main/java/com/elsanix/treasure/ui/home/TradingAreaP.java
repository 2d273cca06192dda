/*
 * Loads one page of nearby business-area posts for TradingAreaUI. The request sends the page
 * number, a fixed page size of 8, and the whole-number parts of the current longitude and
 * latitude. The result goes back through TradingAreaFace.getTradingArea with a flag telling the
 * list whether another page may exist.
 */
package com.elsanix.treasure.ui.home;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.TradingAreaBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.LocationUtils;
import com.elsanix.treasure.utils.NetworkUtils;

import java.util.List;

public class TradingAreaP extends PresenterBase {
	private TradingAreaFace tradingAreaFace;
	private int nowPage;

	public TradingAreaP(TradingAreaFace tradingAreaFace, FragmentActivity activity) {
		this.tradingAreaFace = tradingAreaFace;
		setActivity(activity);
	}
			
	public void getTradingAreaData(final int page) {
		LocationUtils locationUtils=new LocationUtils(getActivity());
		Utils.getUtils().showProgressDialog(getActivity(), null);
		String jd=locationUtils.getLongitude()+"";//34544343.454534
		// Keeps only the characters before the decimal point, e.g. 113.27 becomes "113" and -0.5
		// becomes "-0".
		String jdInt = jd.substring(0, jd.indexOf("."));		//34544343
		String wd=locationUtils.getLatitude()+"";
		String wdInt = wd.substring(0, wd.indexOf("."));   
		
		NetworkUtils.getNetworkUtils().shangquan_list(String.valueOf(page),"8",jdInt,wdInt, new HttpBack<TradingAreaBean.DsBean>() {
			@Override
			public void onSuccess(List<TradingAreaBean.DsBean> list) {
				// A page that is a non-empty multiple of 8 means more may follow: 8 items gives
				// true, 5 or 0 gives false.
				tradingAreaFace.getTradingArea(list, list.size() != 0 && (list.size() % 8 == 0));
				makeText("第"+page+"页");
			}

		});
	}


	public interface TradingAreaFace {
		public void getTradingArea(List list, boolean hasNext);
	}

}
