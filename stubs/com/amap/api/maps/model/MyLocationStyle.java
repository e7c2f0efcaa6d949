/** Stand-in for the AMap MyLocationStyle: how the own-position dot is shown. */
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private boolean show = true;

    /** The pace of fixes is set by the LocationSource here; kept for the API. */
    public MyLocationStyle interval(long ms) {
        return this;
    }

    /** Only type 0 (show the position, keep the camera) is modelled. */
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.show = show;
        return this;
    }

    public boolean isMyLocationShowing() {
        return show;
    }
}
