/**
 * Stand-in for the AMap POI search: searches the place list of this stand-in (PlaceList) inside the bound,
 * nearest first, and answers onPoiSearched(result, 1000) on the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;

        /** ctgr and city do not narrow this place list. */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        final LatLonPoint centre;
        final int radius;

        public SearchBound(LatLonPoint centre, int radiusMetres) {
            this.centre = centre;
            this.radius = radiusMetres;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The search runs inside the posted task on the main thread, where AMap searches on a
            // worker thread and only delivers the result on the main thread.
            ArrayList<PoiItem> found = PlaceList.near(bound.centre.getLatitude(), bound.centre.getLongitude(), bound.radius, query.keyword);
            // Only the first page, at most pageSize items, is returned; AMap's query also has a
            // page number to step through further pages.
            ArrayList<PoiItem> page = new ArrayList<>(found.subList(0, Math.min(query.pageSize, found.size())));
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(query, page), 1000);
            }
        });
    }
}
