/*
 * Sends the new nickname to the server and shows a success toast when the reply arrives. The
 * nickname is read from the ChangeNameFace view at call time.
 */
package com.elsanix.treasure.ui.more;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class ChangeNameP extends PresenterBase {

	private ChangeNameFace changeNameFace;
	
	public ChangeNameP(ChangeNameFace changeNameFace, FragmentActivity activity) {
		this.changeNameFace = changeNameFace;
		setActivity(activity);
	}
	
	public interface ChangeNameFace {
		public String getNewName();
	}
	public void getChangeName() {
		// getNewName is read once, when the request is built, so later edits to the field do not
		// change what is sent.
		NetworkUtils.getNetworkUtils().changeName(changeNameFace.getNewName(), new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				makeText("修改昵称成功");
				Log.i("addsddd", result + "addasfdsd");
			}
		});
		
	}

}
