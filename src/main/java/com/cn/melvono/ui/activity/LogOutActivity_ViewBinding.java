/*
 * Butter Knife view binding for LogOutActivity. Six views are looked up by ID in the root and
 * stored in the activity's fields. The countdown view and the commit button both send clicks, with
 * the clicked view, to the activity's onViewClicked(View). unbind reverses this, nulling the
 * fields and then detaching the two listeners.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.CountdownView;

public final class LogOutActivity_ViewBinding implements Unbinder {
  private LogOutActivity target;

  /**
   * Private copies of the two clickable views, needed because unbind nulls the activity's fields
   * before it removes the listeners.
   */
  private View viewCvRegisterCountdown;
  private View viewBtnSpecialCommit;

  @UiThread
  public LogOutActivity_ViewBinding(LogOutActivity target) {
    // The decor view is the root, so this works only once the activity's layout is set; a missing
    // ID throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogOutActivity_ViewBinding(final LogOutActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'cvRegisterCountdown' and method 'onViewClicked'");
    target.cvRegisterCountdown = Utils.castView(view, R.id.cv_register_countdown, "field 'cvRegisterCountdown'", CountdownView.class);
    viewCvRegisterCountdown = view;
    // The debounced listener ignores a repeat click until the first click's posted re-enable step
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_special_commit, "field 'btnSpecialCommit' and method 'onViewClicked'");
    target.btnSpecialCommit = Utils.castView(view, R.id.btn_special_commit, "field 'btnSpecialCommit'", AppCompatButton.class);
    viewBtnSpecialCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOutActivity target = this.target;
    // Guards against a second unbind, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.etRegisterCode = null;
    target.cvRegisterCountdown = null;
    target.btnSpecialCommit = null;
    target.tvPhone = null;
    target.tv = null;

    viewCvRegisterCountdown.setOnClickListener(null);
    viewCvRegisterCountdown = null;
    viewBtnSpecialCommit.setOnClickListener(null);
    viewBtnSpecialCommit = null;
  }
}
