/*
 * Stand-in for Baidu location's com.baidu.location.LocationClientOption: the settings of a
 * LocationClient.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private boolean openGps;
    private String coorType;
    private int scanSpan;
    private String prodName;
    private LocationMode locationMode;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /**
     * Milliseconds between periodic fixes; under 1000 means a single fix on start.
     */
    public int getScanSpan() {
        return scanSpan;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
