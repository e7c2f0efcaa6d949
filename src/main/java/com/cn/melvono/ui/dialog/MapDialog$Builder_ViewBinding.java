/*
 * Binds MapDialog.Builder's two RecyclerViews and its cb_ container from a root view, and sends
 * clicks on cb_ to the Builder's no-argument onViewClicked. The constructor binds everything at
 * once. unbind clears the fields and the listener and may be called only once.
 */
package com.cn.melvono.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;

public final class MapDialog$Builder_ViewBinding implements Unbinder {
  private MapDialog.Builder target;

  /**
   * Kept apart from the Builder's cb field so unbind can still remove the listener after that
   * field is nulled.
   */
  private View viewCb;

  @UiThread
  public MapDialog$Builder_ViewBinding(MapDialog.Builder target, View source) {
    this.target = target;

    target.RecyclerView_bottn = Utils.findRequiredViewAsType(source, R.id.RecyclerView_bottn, "field 'RecyclerView_bottn'", RecyclerView.class);
    target.recyclerView_top = Utils.findRequiredViewAsType(source, R.id.recyclerView_top, "field 'recyclerView_top'", RecyclerView.class);
    View view;
    // Looked up untyped and then cast to ConstraintLayout; a missing id or a wrong type throws,
    // with the description naming the field.
    view = Utils.findRequiredView(source, R.id.cb_, "field 'cb' and method 'onViewClicked'");
    target.cb = Utils.castView(view, R.id.cb_, "field 'cb'", ConstraintLayout.class);
    viewCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDialog.Builder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerView_bottn = null;
    target.recyclerView_top = null;
    target.cb = null;

    // Removing the listener drops the anonymous listener's hold on the Builder.
    viewCb.setOnClickListener(null);
    viewCb = null;
  }
}
