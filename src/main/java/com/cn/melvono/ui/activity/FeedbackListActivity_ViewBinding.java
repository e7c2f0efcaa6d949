/*
 * Binds six views of FeedbackListActivity's layout into its fields and routes debounced clicks on
 * btn_submit_feedback to onViewClicked; unbind nulls every field and detaches the listener. Each
 * field's type here must match both the layout and the activity's declaration, because every
 * lookup casts and fails at bind time otherwise.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  private View viewBtnSubmitFeedback;

  @UiThread
  public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
    this.target = target;

    View view;
    target.tvBottn = Utils.findRequiredViewAsType(source, R.id.tv_bottn, "field 'tvBottn'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The submit button is both a field and a click target, so it is found once as a View for the
    // listener and then cast for the field; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_submit_feedback, "field 'btnSubmitFeedback' and method 'onViewClicked'");
    target.btnSubmitFeedback = Utils.castView(view, R.id.btn_submit_feedback, "field 'btnSubmitFeedback'", AppCompatButton.class);
    viewBtnSubmitFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // No lookup depends on another, so binding these after the listener changes nothing.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The view with id iv_hint_icon is a HintLayout, and the field's type follows the layout, not
    // the id.
    target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.iv_hint_icon, "field 'ivHintIcon'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListActivity target = this.target;
    // unbind may run once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled so the destroyed activity keeps no views.
    target.tvBottn = null;
    target.titlebar = null;
    target.recyclerView = null;
    target.btnSubmitFeedback = null;
    target.smartRefresh = null;
    target.ivHintIcon = null;

    // Removing the listener releases the activity it captured.
    viewBtnSubmitFeedback.setOnClickListener(null);
    viewBtnSubmitFeedback = null;
  }
}
