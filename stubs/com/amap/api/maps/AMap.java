/**
 * Stand-in for the AMap map controller: keeps the camera, the markers and the own position, activates the
 * LocationSource while "my location" is enabled, and reports each finished camera move to its listener
 * (once per main-loop turn, however many moves were made in it).
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private float maxZoom = 19;
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerListener;
    private LocationSource source;
    private boolean activated;
    private MyLocationStyle style = new MyLocationStyle();
    private Location myLocation;
    private final Runnable cameraFinished = () -> {
        if (cameraListener != null) {
            // Unlike AMap, which calls onCameraChange repeatedly while the camera moves, this stub
            // calls it only once per batch of moves, just before onCameraChangeFinish.
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        this.source = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !activated && source != null) {
            activated = true;
            source.activate(location -> {
                myLocation = location;
                view.invalidate();
            });
        } else if (!enabled && activated) {
            activated = false;
            source.deactivate();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.style = style;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Math.max(3, Math.min(maxZoom, Float.isNaN(update.zoom) ? camera.zoom + update.step : update.zoom));
        camera = new CameraPosition(target, zoom);
        view.invalidate();
        handler.removeCallbacks(cameraFinished);
        handler.post(cameraFinished);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * Returns every added marker, on screen or not, where AMap returns only the markers inside the
     * current screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    void destroy() {
        handler.removeCallbacks(cameraFinished);
        markers.clear();
        setMyLocationEnabled(false);
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        for (Marker marker : markers) {
            Bitmap icon = marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
            if (icon != null && !icon.isRecycled()) {
                Point p = projection.toScreenLocation(marker.getPosition());
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            }
        }
        if (myLocation != null && style.isMyLocationShowing()) {
            Point p = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }

    /** A tap on a marker's icon (the topmost first) goes to the marker click listener. */
    boolean tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Bitmap icon = marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
            Point p = projection.toScreenLocation(marker.getPosition());
            int w = icon == null ? 40 : icon.getWidth(), h = icon == null ? 40 : icon.getHeight();
            if (x >= p.x - w / 2f && x <= p.x + w / 2f && y >= p.y - h && y <= p.y) {
                return markerListener != null && markerListener.onMarkerClick(marker);
            }
        }
        return false;
    }
}
