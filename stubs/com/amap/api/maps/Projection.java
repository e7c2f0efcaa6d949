/** Stand-in for the AMap Projection: Web Mercator, 256 px tiles scaled by 2^zoom, camera target at the view centre. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final double scale, centreX, centreY;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        scale = 256 * Math.pow(2, camera.zoom);
        centreX = x(camera.target);
        centreY = y(camera.target);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(x(latLng) - centreX + width / 2.0), (int) Math.round(y(latLng) - centreY + height / 2.0));
    }

    private double x(LatLng p) {
        return (p.longitude + 180) / 360 * scale;
    }

    private double y(LatLng p) {
        double lat = Math.toRadians(p.latitude);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * scale;
    }
}
