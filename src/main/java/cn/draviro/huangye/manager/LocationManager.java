/*
 * Keeps one app-wide holder of the device's latest position and uses its fix time as a clock.
 * initLocation starts LocationProvider and installs a callback that stores each nonzero fix. It
 * then reads the provider's shared LocationInfo. getCurrentTime asks for a fresh fix and returns
 * its time in seconds, falling back to the system clock. After those reads, station and the
 * provider's getLocation result are the same object, so positions the listener writes show up here
 * without another read.
 */
package cn.draviro.huangye.manager;

import android.content.Context;
import android.util.Log;

import cn.draviro.huangye.model.LocationInfo;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.TimeUtils;

// 位置信息
public class LocationManager extends BaseManager {
    public static LocationManager locationManager;
    private boolean isLocation;
    private LocationInfo station;
    private LocationProvider locationProvider;
    private Context context;

    /**
     * Creates the instance on the first call; the context from that first call is kept and later
     * arguments are ignored.
     */
    public static LocationManager getInstance(Context context) {
        if (locationManager == null) {
            locationManager = new LocationManager(context);
        }
        return locationManager;
    }

    private LocationManager(Context context) {
        this.isLocation = false;
        this.context = context;
    }

    public void initLocation() {
        locationProvider = new LocationProvider(context);
        locationProvider.setLocationCallBack(new LocationProvider.LocationCallBack() {
            @Override
            public void requestLocation(LocationInfo locationInfo) {
                station = locationInfo;
                markLocated();
            }
        });
        locationProvider.startLocation();
        station = locationProvider.getLocation();
        // A 0,0 reading means no fix has arrived yet, so one immediate request is made before
        // reading the shared object again.
        if (station.latitude == 0 && station.longitude == 0 ) {
            locationProvider.updateListener();
            station = locationProvider.getLocation();
        }
        markLocated();
    }

    /**
     * Before initLocation runs the provider is null and the device clock is used; for example
     * 1,234,567 ms becomes 1234 s, since integer division drops the remainder.
     */
    public long getCurrentTime() {
        if (locationProvider != null) {
            locationProvider.updateListener();
            station = locationProvider.getLocation();
            if (station != null && Strings.notEmpty(station.time)) {
                return TimeUtils.toDate(station.time).getTime() / 1000;
            }
        }
        return System.currentTimeMillis() / 1000;
    }

    private void markLocated() {
        // Both coordinates must be nonzero, so a fix with either coordinate at zero is not counted
        // as located.
        if (station.latitude != 0 && station.longitude != 0) {
            isLocation = true;
            if(Strings.notEmpty(station.time))
                Log.i("vita", "time = " + station.time );
        }
    }

    @Override
    public boolean addData() {
        return false;
    }
}
