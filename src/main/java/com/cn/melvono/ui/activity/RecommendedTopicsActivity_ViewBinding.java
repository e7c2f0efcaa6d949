/*
 * Fills RecommendedTopicsActivity's six view fields from ids under a root view and clears them
 * again in unbind. No click listeners are attached here, so unbinding only releases the activity
 * and nulls the fields.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cn.melvono.R;
import com.hjq.widget.view.ClearEditText;

public final class RecommendedTopicsActivity_ViewBinding implements Unbinder {
  private RecommendedTopicsActivity target;

  @UiThread
  public RecommendedTopicsActivity_ViewBinding(RecommendedTopicsActivity target) {
    // Uses the window's decor view as the root, which works only once the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendedTopicsActivity_ViewBinding(RecommendedTopicsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent or has a different view class.
    target.clInformation = Utils.findRequiredViewAsType(source, R.id.cl_information, "field 'clInformation'", ConstraintLayout.class);
    target.tvDimes = Utils.findRequiredViewAsType(source, R.id.tv_dimes, "field 'tvDimes'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", ClearEditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // This screen's list uses the id recycler_view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedTopicsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clInformation = null;
    target.tvDimes = null;
    target.ivCover = null;
    target.etContext = null;
    target.tvContent = null;
    target.recyclerView = null;
  }
}
