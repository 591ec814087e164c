/*
 * Stand-in for Baidu location's com.baidu.location.LocationClient, playing the device's location
 * service. A fix is the position in the system properties "location.latitude" and
 * "location.longitude" (decimal degrees), by default 39.915 / 116.404, taken at the current time.
 * start() reports a fix to the registered listeners; requestLocation() asks for another; with a
 * scan span of 1000 ms or more a fix follows every span until stop(). Listeners are called on the
 * main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private static final double DEFAULT_LATITUDE = 39.915;
    private static final double DEFAULT_LONGITUDE = 116.404;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    private final Runnable periodic = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            report.run();
            handler.postDelayed(this, option.getScanSpan());
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (option.getScanSpan() >= 1000) {
            handler.post(periodic);
        } else {
            handler.post(report);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(periodic);
        handler.removeCallbacks(report);
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(report);
        return 0;
    }

    private static BDLocation readLocation() {
        double latitude = readDegrees("location.latitude", DEFAULT_LATITUDE);
        double longitude = readDegrees("location.longitude", DEFAULT_LONGITUDE);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return new BDLocation(latitude, longitude, time);
    }

    private static double readDegrees(String property, double defaultValue) {
        String value = System.getProperty(property);
        if (value == null || value.trim().length() == 0) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
