/*
 * Integer codes for a button's state: normal 0, selected 1, wrong 2.
 */
package com.elsanix.treasure.ui.more.common;

public class Constants {
    //代表按钮为普通的状态
    public static final int POINT_STATE_NORMAL = 0;
    //代表按钮为选中的状态
    public static final int POINT_STATE_SELECTED = 1;

    //代表按钮为出错的状态
    public static final int POINT_STATE_WRONG = 2;
}
