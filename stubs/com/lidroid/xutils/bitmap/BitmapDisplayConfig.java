// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: only a parameter type of BitmapLoadCallBack.
package com.lidroid.xutils.bitmap;

/**
 * Has no members, whereas xUtils's BitmapDisplayConfig holds settings such as the loading image
 * and maximum size.
 */
public class BitmapDisplayConfig {
}
