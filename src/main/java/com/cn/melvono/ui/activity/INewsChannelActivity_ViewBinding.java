/*
 * Butter Knife view binding for INewsChannelActivity. The constructor looks up five views by ID in
 * the given root and writes them into the activity's fields, and unbind clears them again. No
 * click listeners are attached, so unbind has only fields to null.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class INewsChannelActivity_ViewBinding implements Unbinder {
  private INewsChannelActivity target;

  @UiThread
  public INewsChannelActivity_ViewBinding(INewsChannelActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public INewsChannelActivity_ViewBinding(INewsChannelActivity target, View source) {
    this.target = target;

    target.tvBottn = Utils.findRequiredViewAsType(source, R.id.tv_bottn, "field 'tvBottn'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.iv_hint_icon, "field 'ivHintIcon'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    INewsChannelActivity target = this.target;
    // A second unbind throws, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottn = null;
    target.titlebar = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.ivHintIcon = null;
  }
}
