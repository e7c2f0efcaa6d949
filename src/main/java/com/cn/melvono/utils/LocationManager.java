package com.cn.melvono.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * 定位辅助: the POI search around a fix (places within 1000 m, nearest first) and the user's own marker.
 */
public class LocationManager {

    private PoiSearch poiSearch;

    public void setPoiSearch(Context context, AMapLocation location, PoiSearch.OnPoiSearchListener listener) {
        PoiSearch.Query query = new PoiSearch.Query("", "", location.getCity());
        query.setPageSize(20);
        poiSearch = new PoiSearch(context, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000));
        poiSearch.setOnPoiSearchListener(listener);
        poiSearch.searchPOIAsyn();
    }

    /** Drops the listener of a search still under way, so no result arrives after the caller stops. */
    public void stopLocation() {
        if (poiSearch != null) {
            poiSearch.setOnPoiSearchListener(null);
            poiSearch = null;
        }
    }

    public static MarkerOptions getMarkerOption(String title, double latitude, double longitude) {
        return new MarkerOptions().position(new LatLng(latitude, longitude)).title(title)
                .icon(BitmapDescriptorFactory.defaultMarker());
    }
}
