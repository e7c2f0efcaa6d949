/**
 * Stand-in for the AMap location client (a location device): after startLocation it reports a fix on the main
 * thread 200 ms later and then every option interval. The position is read at each fix from the system
 * properties amap.lat / amap.lng (default People's Square, Shanghai: 31.2304, 121.4737); the address is that
 * of the nearest place of PlaceList.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

public class AMapLocationClient {
    public static final String DEFAULT_LAT = "31.2304", DEFAULT_LNG = "121.4737";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
            handler.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.postDelayed(fix, 200);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(System.getProperty("amap.lat", DEFAULT_LAT)));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.lng", DEFAULT_LNG)));
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        if (option.needAddress) {
            PoiItem nearest = PlaceList.near(location.getLatitude(), location.getLongitude(), Integer.MAX_VALUE, "").get(0);
            location.country = PlaceList.COUNTRY;
            location.province = PlaceList.PROVINCE;
            location.city = PlaceList.CITY;
            location.district = PlaceList.DISTRICT;
            location.address = PlaceList.CITY + PlaceList.DISTRICT + nearest.getSnippet() + "靠近" + nearest.getTitle();
        }
        return location;
    }
}
