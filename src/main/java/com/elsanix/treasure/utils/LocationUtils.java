/*
 * Wraps the Baidu LocationClient to get a position, save it in the app's private
 * SharedPreferences, and offer to switch the saved city. Building an instance registers the
 * listener and starts locating at once. Each fix is saved, compared with the stored city, logged,
 * and passed on to an optional outer listener, and then the client stops. The getters read back
 * the saved values, so they work before any fix arrives.
 */
package com.elsanix.treasure.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.mutils.utils.Log;

/**
 * 定位的共用连接类
 */
public class LocationUtils {

    private static LocationUtils locationUtils;

    /**
     * Creates a new instance on every call, which starts a new location request and replaces the
     * one the no-argument getter returns.
     */
    public static LocationUtils getLocationUtils(Activity activity) {
        return locationUtils = new LocationUtils(activity);
    }

    /**
     * Returns null until the Activity overload has run once.
     */
    public static LocationUtils getLocationUtils() {
        return locationUtils;
    }

    private SharedPreferences sharedPreferences;

    private SharedPreferences.Editor edit;
    private LocationClient locationClient;

    /**
     * Latest coordinates; getLatitude and getLongitude overwrite them with the stored values.
     */
    private double latitude;
    private double longitude;
    /**
     * Optional outer listener that gets each successful fix after it is saved.
     */
    private BDLocationListener bdLocationListener;

    public LocationUtils(final Activity activity) {
        super();
        sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Activity.MODE_PRIVATE);
        edit = sharedPreferences.edit();

        locationClient = new LocationClient(activity.getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(final BDLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // The code treats this latitude value as a failed fix: it stops the client and
                // saves nothing.
                if (latitude == Double.MIN_VALUE) {
                    locationClient.stop();
                    Log.e("定位失败");
                } else {
                    edit.putString("latitude", String.valueOf(latitude)).commit();
                    edit.putString("longitude", String.valueOf(longitude)).commit();

                    // Removing 市 lets a stored 北京市 match a reported 北京, so no dialog appears. When
                    // the reported city is null, currCity equals selectCity and the city is saved
                    // as reported.
                    String selectCity = getCity().replaceAll("市", "").trim();
                    String currCity = selectCity;
                    if (location.getCity() != null) {
                        currCity = location.getCity().replaceAll("市", "").trim();
                    }
                    if (!selectCity.equals(currCity)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setCancelable(false);
                        builder.setTitle("定位");
                        // Non-cancelable prompt: 取消 keeps the stored city, while 切换 saves the new
                        // city and notifies the outer listener again.
                        builder.setMessage("目前定位地址为：" + location.getCity() + "\n是否切换城市？");
                        builder.setNeutralButton("取消", null);
                        builder.setPositiveButton("切换", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                edit.putString("city", location.getCity()).commit();

                                if (bdLocationListener != null) {
                                    bdLocationListener.onReceiveLocation(location);
                                }
                            }
                        });
                        builder.show();
                    } else {
                        edit.putString("city", location.getCity()).commit();
                    }

                    StringBuffer sb = new StringBuffer();
                    sb.append("\ntime : ");
                    sb.append(location.getTime());
                    sb.append("\nerror code : ");
                    sb.append(location.getLocType());
                    sb.append("\n纬度 : ");
                    sb.append(location.getLatitude());
                    sb.append("\n经度 : ");
                    sb.append(location.getLongitude());
                    sb.append("\n半径 : ");
                    sb.append(location.getRadius());
                    sb.append("\n城市: ");
                    sb.append(location.getCity());
                    Log.e(sb.toString());
                    // Stopping here ends the client after one successful fix, even though start
                    // asks for repeated scans.
                    locationClient.stop();
                    // This runs even while the switch dialog is still open, so a switch results in
                    // two callbacks.
                    if (bdLocationListener != null) {
                        bdLocationListener.onReceiveLocation(location);
                    }
                }
            }
        });

        start();
    }

    public void start() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        // Requests gcj02 coordinates and an address, which the code needs for getCity.
        option.setCoorType("gcj02");

        option.setScanSpan(100000);
        option.setIsNeedAddress(true);

        locationClient.setLocOption(option);
        locationClient.start();
    }

    public void setBdLocationListener(final BDLocationListener bdLocationListener) {
        this.bdLocationListener = bdLocationListener;
    }

    public double getLatitude() {
        try {
            // Falls back to "0" when nothing is stored; a value that fails to parse keeps the
            // current in-memory latitude.
            latitude = Double.parseDouble(sharedPreferences.getString("latitude", "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return latitude;
    }

    public double getLongitude() {
        try {
            longitude = Double.parseDouble(sharedPreferences.getString("longitude", "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return longitude;
    }

    public void setCity(final String city) {
        edit.putString("city", city).commit();
    }

    public String getCity() {
        // Defaults to 北京市 when no city has been saved yet.
        return sharedPreferences.getString("city", "北京市");
    }

    public void setAreaId(final String areaId) {
        // Saved under "areaId"; nothing in this class reads it back.
        edit.putString("areaId", areaId).commit();
    }
}
