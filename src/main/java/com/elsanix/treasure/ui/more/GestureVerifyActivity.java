/*
 * Reuses the gesture-setting screen whole; only the title changes, after the parent's setup has
 * run.
 */
package com.elsanix.treasure.ui.more;

/**
 * 修改手势密码：与设置相同（画两遍后保存），服务端只有这一个手势密码接口。
 */
public class GestureVerifyActivity extends GetTrue {

	@Override
	protected void setControlBasis() {
		super.setControlBasis();
		setTitle("修改手势密码");
	}
}
