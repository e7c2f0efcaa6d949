/*
 * Builds one map marker per screen-space group of ClusterItems and routes taps on those markers to
 * a listener. The constructor takes over the map's marker clicks and defers grouping to the main
 * looper. assignClusters groups greedily in item order and adds a placeholder-icon marker per
 * group. It then swaps in the first item's round image once Glide loads it. mClusters links
 * markers to groups for clicks and late images; onDestroy removes them.
 */
package com.cn.melvono.calculateClusters;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聚合图层: groups the items lying within clusterSize pixels of a cluster's first item (at the current zoom)
 * into one marker, whose view comes from the ClusterRender with the first item's image and the item count.
 * A tap on such a marker goes to the ClusterClickListener. The map's camera listener is left to the caller,
 * which builds a new overlay after each camera move.
 */
public class ClusterOverlay implements AMap.OnMarkerClickListener {

    private final AMap mAMap;
    private final List<ClusterItem> mItems;
    private final int mClusterSize;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Marker, List<ClusterItem>> mClusters = new HashMap<>();
    private ClusterRender mRender;
    private ClusterClickListener mListener;
    private boolean mDestroyed;

    public ClusterOverlay(AMap amap, List<ClusterItem> items, int clusterSize, Context context) {
        mAMap = amap;
        // Kept by reference and read only when the posted grouping runs.
        mItems = items;
        mClusterSize = clusterSize;
        mContext = context.getApplicationContext();
        // Replaces any marker click listener already set on the map.
        amap.setOnMarkerClickListener(this);
        // The renderer and the click listener are set right after construction.
        mHandler.post(this::assignClusters);
    }

    public void setClusterRenderer(ClusterRender render) {
        mRender = render;
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        mListener = listener;
    }

    public void onDestroy() {
        mDestroyed = true;
        // Drops a grouping still queued from the constructor; image callbacks already under way
        // are stopped by mDestroyed and the emptied map instead.
        mHandler.removeCallbacksAndMessages(null);
        for (Marker marker : mClusters.keySet()) {
            marker.remove();
        }
        mClusters.clear();
    }

    private void assignClusters() {
        Projection projection = mAMap.getProjection();
        List<Point> centres = new ArrayList<>();
        List<List<ClusterItem>> groups = new ArrayList<>();
        for (ClusterItem item : mItems) {
            Point p = projection.toScreenLocation(item.getPosition());
            int i = 0;
            // Finds the first centre closer than mClusterSize pixels; centres never move. With
            // size 100 and items at (0,0), (30,40), (200,0), the second is 50 away and joins group
            // 0, while the third is 200 away and starts group 1.
            while (i < centres.size() && Math.hypot(p.x - centres.get(i).x, p.y - centres.get(i).y) >= mClusterSize) {
                i++;
            }
            if (i == centres.size()) {
                centres.add(p);
                groups.add(new ArrayList<>());
            }
            groups.get(i).add(item);
        }
        for (List<ClusterItem> group : groups) {
            Marker marker = mAMap.addMarker(new MarkerOptions().position(group.get(0).getPosition())
                    .icon(BitmapDescriptorFactory.fromView(mRender.getView(null, group.size()))));
            mClusters.put(marker, group);
            Glide.with(mContext).load(group.get(0).getUrl()).apply(RequestOptions.circleCropTransform())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The image can arrive after onDestroy; both checks keep it from
                            // touching a removed marker.
                            if (!mDestroyed && mClusters.containsKey(marker)) {
                                marker.setIcon(BitmapDescriptorFactory.fromView(mRender.getView(resource, group.size())));
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        List<ClusterItem> items = mClusters.get(marker);
        // Returning false leaves foreign markers and the no-listener case to the map's default
        // handling.
        if (items == null || mListener == null) {
            return false;
        }
        mListener.onClick(marker, items);
        return true;
    }
}
