/*
 * Stand-in for Baidu location's com.baidu.location.BDLocation: one fix, with the time it was taken
 * as "yyyy-MM-dd HH:mm:ss".
 */
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private String time;

    BDLocation(double latitude, double longitude, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }
}
