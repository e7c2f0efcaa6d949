/** Stand-in for the AMap UiSettings: the map's on-screen controls (this map draws none of them). */
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomControls = true, myLocationButton, rotateGestures = true;
    int logoBottomMargin;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }
}
