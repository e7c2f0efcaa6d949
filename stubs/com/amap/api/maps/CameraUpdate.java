/** Stand-in for the AMap CameraUpdate: a new centre and/or zoom (NaN keeps the zoom, changed by the step). */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final float step;

    CameraUpdate(LatLng target, float zoom) {
        this(target, zoom, 0);
    }

    CameraUpdate(LatLng target, float zoom, float step) {
        this.target = target;
        this.zoom = zoom;
        this.step = step;
    }
}
