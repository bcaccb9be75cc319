/*
 * Wraps an AMap location client that starts low-power positioning as soon as the helper is
 * constructed. It passes each fix to an optional OnLocated callback, together with a city name
 * stripped of its trailing 市. The constructor stores the callback before init creates and starts
 * the client, and the listener reads the callback field on every fix, so a later setOnLocated also
 * takes effect. startLocation and stopLocation toggle the same client; destory releases it, after
 * which both become no-ops and the helper cannot restart.
 */
package com.welnovo.app.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

public class LocationHelper {
private Context mContext;
    //声明AMapLocationClient类对象
    private  AMapLocationClient mlocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Builds the helper without a callback; positioning starts anyway, but fixes are dropped until
     * setOnLocated is called.
     */
    public  LocationHelper(Context mContext) {
        this(mContext,null);
    }

    public  LocationHelper(Context mContext,OnLocated onLocated) {
        this.mContext=mContext;
        this.onLocated=onLocated;
        init(mContext);
    }
    private void init(Context ctx) {
        //初始化定位
        if (mlocationClient == null) {
            // The null guard creates the client only once, and init runs only from the
            // constructor.
            mlocationClient = new AMapLocationClient(ctx);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            if(mLocationOption.isOnceLocation()){
                mLocationOption.setOnceLocation(true);
            }
            //设置定位监听，去掉城市名末尾的"市"
            mlocationClient.setLocationListener((aMapLocation) -> {
                String city;
                // The district wins when it ends in 市, e.g. "义乌市" gives "义乌"; otherwise the city
                // is used, e.g. "杭州市" becomes "杭州".
                if(aMapLocation.getDistrict().endsWith("市")){
                    if( aMapLocation.getDistrict().lastIndexOf("市")!=-1){
                        city = aMapLocation.getDistrict().substring(0, aMapLocation.getDistrict().length() - 1);
                    }else {
                        city=aMapLocation.getDistrict();
                    }

                 }else{
                    if(aMapLocation.getCity().lastIndexOf("市")!=-1){
                        city=aMapLocation.getCity().substring(0, aMapLocation.getCity().length() - 1);
                    }else{
                        city=aMapLocation.getCity();
                    }
                }
                // The callback is optional; without one the computed city is discarded.
                if (onLocated != null)
                    onLocated.Located(aMapLocation,city);
            });
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置监听时间间隔
            mLocationOption.setInterval(3000);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    //注销定位服务
    public void destory() {
        // Stops a running client before onDestroy, then nulls it so that repeated calls do
        // nothing.
        if (mlocationClient != null) {
            if (mlocationClient.isStarted()) {
                //关闭定位,释放资源
                mlocationClient.stopLocation();
            }
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }
    //开启定位
    public void startLocation() {
        // Guarded against a destroyed client and against restarting one that is already running.
        if(mlocationClient!=null&&!mlocationClient.isStarted())
            mlocationClient.startLocation();
    }

    //停止定位
    public void stopLocation() {
        if(mlocationClient!=null&&mlocationClient.isStarted())
            mlocationClient.stopLocation();
    }
    public void setOnLocated(OnLocated onLocated){
        this. onLocated = onLocated;
    }
    /**
     * Set by the constructor or by setOnLocated; may be null.
     */
    private OnLocated onLocated;
    /**
     * Receives the raw AMapLocation plus the trimmed city name.
     */
    public interface OnLocated{
        void Located(AMapLocation aMapLocation, String curCity);
    }

}
