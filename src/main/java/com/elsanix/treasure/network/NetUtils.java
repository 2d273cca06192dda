package com.elsanix.treasure.network;

/**
 * The name NetworkUtils uses for XNetUtils: its plain (non-multipart) requests go through XNetUtils.getNetUtils().
 */
public class NetUtils extends XNetUtils {
}
