package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu location SDK's BDLocation (not served): a fix made from an Android Location.
 * Without a location the latitude and longitude are Double.MIN_VALUE, as the caller checks.
 * The city comes from Android's Geocoder when it answers, else null.
 */
public class BDLocation {

    /** Location types: a GPS fix, a network fix, no fix. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeCriteriaException = 62;

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private String time;
    private int locType = TypeCriteriaException;
    private String city;

    BDLocation(Context context, Location location) {
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(location != null ? location.getTime() : System.currentTimeMillis()));
        if (location == null) {
            return;
        }
        // The Android coordinates pass through unconverted, whereas the Baidu SDK gives them in
        // the coordinate type set by setCoorType.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
        locType = android.location.LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? TypeGpsLocation : TypeNetWorkLocation;
        try {
            if (Geocoder.isPresent()) {
                List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
                if (list != null && !list.isEmpty()) {
                    city = list.get(0).getLocality();
                }
            }
        } catch (Exception e) {
            city = null;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }
}
