package com.baidu.location;

/**
 * Stand-in for Baidu location SDK's LocationClientOption (not served). LocationClient reads
 * Android's last known location whatever is set here, so the settings are accepted and ignored.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
