/*
 * Binds a NewlocationFragment's widgets to the views of an inflated layout, routes their clicks,
 * and releases both on unbind. The constructor looks up each required view under source by
 * resource id and casts it into the target's field. It gives the clickable ones a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and keeps a private reference
 * to each of those views. unbind may succeed only once after construction: it clears the target's
 * fields and detaches every stored listener, and a second call throws IllegalStateException.
 */
package com.cn.melvono.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.cn.melvono.R;
import com.cn.melvono.widget.AutoScrollRecyclerView;

public final class NewlocationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared, which is
   * what unbind checks.
   */
  private NewlocationFragment target;

  /**
   * Each view below is kept only so unbind can detach its click listener; the target's own fields
   * are nulled separately.
   */
  private View viewBtnMap;
  private View viewBtnCloaking;
  private View viewMapZoomin;
  private View viewMapZoomout;
  private View viewBtnRefresh;
  private View viewBtnMapZoomTo;
  private View viewIvDeme;
  private View viewBtnHomeChange;

  @UiThread
  public NewlocationFragment_ViewBinding(final NewlocationFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.orderMap, "field 'mapView'", MapView.class);
    // The description string only feeds the error message when the view is absent; the one found
    // view is then cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_map, "field 'btnMap' and method 'onViewClicked'");
    target.btnMap = Utils.castView(view, R.id.btn_map, "field 'btnMap'", AppCompatButton.class);
    viewBtnMap = view;
    // The debouncing listener drops further clicks until the main thread next runs its queue, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls this same method, so onViewClicked has to tell the widgets apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cloaking, "field 'btnCloaking' and method 'onViewClicked'");
    target.btnCloaking = Utils.castView(view, R.id.btn_cloaking, "field 'btnCloaking'", AppCompatButton.class);
    viewBtnCloaking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_zoomin, "field 'mapZoomin' and method 'onViewClicked'");
    target.mapZoomin = Utils.castView(view, R.id.map_zoomin, "field 'mapZoomin'", ImageButton.class);
    viewMapZoomin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mapZoom, CardView and recyclerView get no listener, so unbind only nulls their fields.
    target.mapZoom = Utils.findRequiredViewAsType(source, R.id.map_zoom, "field 'mapZoom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.map_zoomout, "field 'mapZoomout' and method 'onViewClicked'");
    target.mapZoomout = Utils.castView(view, R.id.map_zoomout, "field 'mapZoomout'", ImageButton.class);
    viewMapZoomout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", AppCompatButton.class);
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map_zoomTo, "field 'btnMapZoomTo' and method 'onViewClicked'");
    target.btnMapZoomTo = Utils.castView(view, R.id.btn_map_zoomTo, "field 'btnMapZoomTo'", ImageButton.class);
    viewBtnMapZoomTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.CardView = Utils.findRequiredViewAsType(source, R.id.CardView, "field 'CardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_deme, "field 'ivDeme' and method 'onViewClicked'");
    target.ivDeme = Utils.castView(view, R.id.iv_deme, "field 'ivDeme'", ImageView.class);
    viewIvDeme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AutoScrollRecyclerView.class);
    // This view is looked up by a numeric id and bound to no field of the target; it is kept in
    // viewBtnHomeChange only for unbind.
    view = Utils.findRequiredView(source, 2131296444, "method 'onViewClicked'");
    viewBtnHomeChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared before the work, so a repeated call sees null
    // and throws.
    NewlocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views of the released layout.
    target.mapView = null;
    target.btnMap = null;
    target.btnCloaking = null;
    target.mapZoomin = null;
    target.mapZoom = null;
    target.mapZoomout = null;
    target.btnRefresh = null;
    target.btnMapZoomTo = null;
    target.CardView = null;
    target.ivDeme = null;
    target.recyclerView = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // fragment reachable through these views.
    viewBtnMap.setOnClickListener(null);
    viewBtnMap = null;
    viewBtnCloaking.setOnClickListener(null);
    viewBtnCloaking = null;
    viewMapZoomin.setOnClickListener(null);
    viewMapZoomin = null;
    viewMapZoomout.setOnClickListener(null);
    viewMapZoomout = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBtnMapZoomTo.setOnClickListener(null);
    viewBtnMapZoomTo = null;
    viewIvDeme.setOnClickListener(null);
    viewIvDeme = null;
    viewBtnHomeChange.setOnClickListener(null);
    viewBtnHomeChange = null;
  }
}
