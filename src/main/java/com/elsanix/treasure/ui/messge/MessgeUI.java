/*
 * Lists messages in a paging XListView and opens MessageContent for a tapped item. The list view
 * asks for a page through its load listener, which records the page in page and count and calls
 * MessgeP. MessgeP then calls getMessageUIBean back, where page 1 replaces the adapter's rows and
 * any later page appends to them. The listener is registered only in onLoadOver, so no loading
 * starts before that hook runs.
 */
package com.elsanix.treasure.ui.messge;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.adapter.MessgeAdapter;
import com.elsanix.treasure.beans.MessageUIBean;
import com.elsanix.treasure.ui.BaseUI;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.messge)
public class MessgeUI extends BaseUI implements MessgeP.MessgePface {

	@ViewInject(R.id.xlv_messge)
	private XListView listView;
	MessgeP messgeP;
	private int page = 1;
	private int count;
	private MessgeAdapter messgeAdapter;
	private List<MessageUIBean> list;


	@Override
	protected void back() {
		exit();
	}

	@Override
	protected void setControlBasis() {
		setTitle("消息");
		backGone();

		list = new ArrayList<>();
		messgeP = new MessgeP(this, getActivity());
		messgeAdapter = new MessgeAdapter();
		listView.setAdapter(messgeAdapter);
	}

	@Override
	protected void prepareData() {
	}

	@Override
	public void onLoadOver() {
		super.onLoadOver();
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int currPage) {
				// Both fields take the requested page before the request goes out, so
				// getMessageUIBean later sees the page that was asked for. For example, currPage 3
				// makes the reply append rather than replace.
				count = page = currPage;
				messgeP.getMessage(currPage);
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (count <= 1) onLoadOver(); // 回到本页：经列表重新加载第一页
	}
	
	@Override
	public void getMessageUIBean(final List<MessageUIBean> list) {
		this.list = list;
		if (page == 1) {
			messgeAdapter.setList(list);
		} else {
			messgeAdapter.addList(list);
		}
		/**
		 * 点击item跳转到消息内容，传递消息内容数据
		 */
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			/**
			 * 点击item点消息内容，跳转到消息内容页面
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The content travels under the extra key "count", the key MessageContent reads.
				MessageUIBean messageUIBean = (MessageUIBean) parent.getItemAtPosition(position);
				Intent intent = new Intent(getActivity(), MessageContent.class);
				intent.putExtra("count", messageUIBean.getContent());
				startActivity(intent);
			}
		});
	}


	@Override
	public int getTotalCount() {
		return messgeAdapter.getCount();
	}
}
