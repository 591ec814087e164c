/*
 * Wraps one Baidu LocationClient whose client, listener, callback and latest LocationInfo are
 * static, so every LocationProvider instance shares them. startLocation builds and starts the
 * client. MyBDListener copies each received position into the shared LocationInfo in place and
 * forwards nonzero fixes to the registered callback. updateListener asks the running client for a
 * new fix, and stopListener shuts it down. getLocation always returns that same shared object, so
 * callers see later updates through the reference they already hold.
 */
package cn.draviro.huangye.manager;

import android.content.Context;
import android.util.Log;

import cn.draviro.huangye.model.LocationInfo;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 基站信息获取-定位请求
 */

public class LocationProvider  {
    private static LocationClient mLocationClient = null;
    private static LocationInfo station = new LocationInfo();
    private static MyBDListener listener = new MyBDListener();
    private static LocationCallBack locationCallBack;

    Context context;

    public LocationProvider(Context context) {
        this.context = context;
    }

    /**
     * 启动自定义定位
     */
    public void startLocation(){
        // Each call builds a new client; any previous one is stopped and unregistered first.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(listener);
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开卫星定位
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Requests a periodic fix every 60,000 ms, that is once a minute, in the bd09ll coordinate
        // type with GPS enabled.
        option.setScanSpan(1000 * 60);
        option.setProdName(context.getPackageName());
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(listener);

        mLocationClient.start();

    }

    public static void setmLocationClient(LocationClient mLocationClient) {
        LocationProvider.mLocationClient = mLocationClient;
    }

    /**
     * 设置位置回调函数
     */
    public void setLocationCallBack(LocationCallBack callBack) {
        // Replaces the single static callback, so the last call on any instance decides who is
        // notified.
        locationCallBack = callBack;
    }
    /**
     * 关闭定位
     */
    public void stopListener() {
        // Only a started client is stopped and dropped; afterwards updateListener does nothing
        // until startLocation runs again.
        if(mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    public void updateListener() {
        // Does nothing when no client exists or it has not been started.
        if(mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.requestLocation();
        }

    }


    /**
     * 获取定位信息
     */
    public LocationInfo getLocation(){
        return station;
    }


    /**
     * 百度地图监听类
     */
    private static class MyBDListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result triggers another request instead of changing the stored position.
            if(location == null) {
                mLocationClient.requestLocation();
            } else {
                station.latitude = location.getLatitude();
                station.longitude = location.getLongitude();
                station.time = location.getTime();
                // Latitude, longitude and time are stored either way, but the callback fires only
                // when both coordinates are nonzero.
                if (station.latitude != 0 && station.longitude != 0) {
                    Log.i("vita", "==== " +station.latitude + " " + station.longitude);
                    if (locationCallBack != null)
                        locationCallBack.requestLocation(station);
                }
            }
        }
    }


    public interface LocationCallBack {
        void requestLocation(LocationInfo station);
    }


}
