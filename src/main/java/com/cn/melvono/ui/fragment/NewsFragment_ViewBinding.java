/*
 * Connects NewsFragment's view fields and its close-button click to the views of an inflated
 * layout, and later disconnects them. The constructor finds each view by id, casts it to the
 * field's type and assigns it. iv_close also gets a debouncing click listener that calls
 * onViewClicked. unbind undoes all of this once: it sets every bound field and the listener to
 * null, and a second call throws because target is already null.
 */
package com.cn.melvono.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.netease.nim.uikit.common.ui.drop.DropFake;

public final class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View viewIvClose;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The click view is kept here so that unbind can remove its listener after the fragment's own
    // fields have been cleared.
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDynamicState = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_state, "field 'tvDynamicState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvHong = Utils.findRequiredViewAsType(source, R.id.tv_hong, "field 'tvHong'", DropFake.class);
    target.emptyBg = Utils.findRequiredViewAsType(source, R.id.emptyBg, "field 'emptyBg'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ConstraintLayout.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // Unbinding works only once. target is set to null just below, so a repeated call fails here
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvDynamicState = null;
    target.tvTime = null;
    target.tv = null;
    target.tvHong = null;
    target.emptyBg = null;
    target.recyclerView = null;
    target.clTop = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
