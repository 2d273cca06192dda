package com.baidu.location;

/**
 * Stand-in for Baidu location SDK's BDLocationListener (not served): receives a fix from LocationClient.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
