/*
 * Plain holder for a longitude, a latitude and a time string.
 */
package cn.draviro.huangye.model;

public class LocationInfo {
    public double longitude;

    public double latitude;

    public String time;
}
