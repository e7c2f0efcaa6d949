/*
 * Callback that receives the tapped map marker and the cluster items grouped under it.
 */
package com.cn.melvono.calculateClusters;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 聚合点的点击事件
 */
public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
