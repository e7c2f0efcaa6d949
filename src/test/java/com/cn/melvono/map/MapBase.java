package com.cn.melvono.map;

import android.app.Dialog;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.cn.melvono.AppTest;
import com.cn.melvono.R;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.fragment.NewlocationFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The home screen's map tab, signed in, at the stand-in's default fix or at one of the test's own. */
abstract class MapBase extends AppTest {
    protected ActivityController<HomeActivity> home;
    protected AMap map;
    protected String token;
    protected double lat = 31.2304, lng = 121.4737;

    protected static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A tap, then a frame (ButterKnife drops a second click in the same frame). */
    @After
    public void resetPlace() {
        System.clearProperty("amap.lat");
        System.clearProperty("amap.lng");
    }

    /** The home screen (signed in beforehand), idled past the first fix. */
    protected HomeActivity open() {
        home = controller(HomeActivity.class, null);
        map = ((MapView) home.get().findViewById(R.id.orderMap)).getMap();
        idle(300);
        return home.get();
    }

    /** A fix of the test's own, far from other tests' posts (the nearby places are only at the default fix). */
    protected void ownPlace() {
        place(20 + Math.random() * 20, 80 + Math.random() * 30);
    }

    /** Lets real time pass while the main looper runs. */
    protected static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    protected void place(double latitude, double longitude) {
        lat = latitude;
        lng = longitude;
        System.setProperty("amap.lat", "" + lat);
        System.setProperty("amap.lng", "" + lng);
    }

    protected NewlocationFragment fragment() {
        for (Object f : home.get().getSupportFragmentManager().getFragments())
            if (f instanceof NewlocationFragment) return (NewlocationFragment) f;
        throw new AssertionError("no map tab");
    }

    /** Cluster markers (the own marker has the address as its title). */
    protected List<Marker> clusters() {
        List<Marker> out = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) if (m.getOptions().getTitle() == null) out.add(m);
        return out;
    }

    protected boolean ownMarkerOnly() {
        return map.getMapScreenMarkers().size() == 1 && clusters().isEmpty();
    }

    protected boolean clusterNear(double latitude, double longitude) {
        for (Marker m : clusters())
            if (Math.abs(m.getPosition().latitude - latitude) < 0.01 && Math.abs(m.getPosition().longitude - longitude) < 0.01) return true;
        return false;
    }

    /** A user's tap on the marker's icon. */
    protected void tap(Marker marker) {
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        home.get().findViewById(R.id.orderMap).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y - 3, 0));
    }

    /** Publishes as the given user; returns the new dynamicId. */
    protected static String post(String as, int type, double latitude, double longitude, String title, String dto) {
        return call("releasestatus", as, "{\"data\":{\"type\":" + type + ",\"title\":\"" + title + "\",\"latitude\":" + latitude
                + ",\"longitude\":" + longitude + ",\"address\":\"旁边\"" + dto + "}}").getAsJsonObject("data").get("dynamicId").getAsString();
    }

    /** The map query at a point as the given user. */
    protected static JsonArray query(String as, double latitude, double longitude) {
        JsonObject data = call("queryList", as, "{\"data\":{\"latitude\":" + latitude + ",\"longitude\":" + longitude + "}}").getAsJsonObject("data");
        return data.get("content").getAsJsonArray();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void pick(Dialog dialog, int position) {
        ListView list = dialog.findViewById(R.id.lv_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Item i of a RecyclerView, scrolled into view. */
    protected static View item(RecyclerView list, int i) {
        list.scrollToPosition(i);
        idle(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }
}
