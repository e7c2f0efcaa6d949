/*
 * Contract for clustered map points: each supplies a LatLng position and a URL string.
 */
package com.cn.melvono.calculateClusters;

import com.amap.api.maps.model.LatLng;

/**
 * 聚合点的子项需要实现的接口
 */
public interface ClusterItem {
    LatLng getPosition();
    String getUrl();
}
