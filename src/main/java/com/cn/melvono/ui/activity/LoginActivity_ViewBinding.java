/*
 * Butter Knife view binding for LoginActivity. The constructor fills fourteen activity fields with
 * views found by ID in the root and gives five of them debounced click listeners, all forwarding
 * the clicked view to the same onViewClicked(View). Those five views are also held in private
 * fields, so unbind can still reach them to remove the listeners after nulling the activity's
 * fields. Binding must happen after the layout is set, and unbind may run only once.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.CountdownView;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One entry per clickable view; unbind uses these rather than the activity's fields, which it
   * has already set to null.
   */
  private View viewCvRegisterCountdown;
  private View viewBtnSpecialCommit;
  private View viewClPhone;
  private View viewTvDouyin;
  private View viewTvDouyin1;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates with the window's decor view as the root, so every required lookup searches the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the ID is absent
    // or the view is not a TitleBar.
    target.tltlebar = Utils.findRequiredViewAsType(source, R.id.tltlebar, "field 'tltlebar'", TitleBar.class);
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", ClearEditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", AppCompatEditText.class);
    // Each clickable view is fetched once with findRequiredView and cast for the field; the same
    // instance gets the listener and the private copy.
    view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'cvRegisterCountdown' and method 'onViewClicked'");
    target.cvRegisterCountdown = Utils.castView(view, R.id.cv_register_countdown, "field 'cvRegisterCountdown'", CountdownView.class);
    viewCvRegisterCountdown = view;
    // All five listeners call the same onViewClicked(View) and pass the clicked view, so the
    // handler sees which view fired.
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
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", CheckBox.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_phone, "field 'clPhone' and method 'onViewClicked'");
    target.clPhone = Utils.castView(view, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    viewClPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_douyin, "field 'tvDouyin' and method 'onViewClicked'");
    target.tvDouyin = Utils.castView(view, R.id.tv_douyin, "field 'tvDouyin'", ConstraintLayout.class);
    viewTvDouyin = view;
    // The debounce flag is shared by every debounced listener, so two near-simultaneous taps on
    // any of these views produce only one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_douyin1, "field 'tvDouyin1' and method 'onViewClicked'");
    target.tvDouyin1 = Utils.castView(view, R.id.tv_douyin1, "field 'tvDouyin1'", ConstraintLayout.class);
    viewTvDouyin1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here, because the first call nulls target immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tltlebar = null;
    target.ivLoginLogo = null;
    target.etLoginPhone = null;
    target.etRegisterCode = null;
    target.cvRegisterCountdown = null;
    target.btnSpecialCommit = null;
    target.tvXieyi = null;
    target.tv01 = null;
    target.tvPhone = null;
    target.tvName = null;
    target.clPhone = null;
    target.tvDouyin = null;
    target.tvDouyin1 = null;
    target.tvPassword = null;

    // Listeners are removed only after the fields are cleared, reaching each view through its
    // private copy.
    viewCvRegisterCountdown.setOnClickListener(null);
    viewCvRegisterCountdown = null;
    viewBtnSpecialCommit.setOnClickListener(null);
    viewBtnSpecialCommit = null;
    viewClPhone.setOnClickListener(null);
    viewClPhone = null;
    viewTvDouyin.setOnClickListener(null);
    viewTvDouyin = null;
    viewTvDouyin1.setOnClickListener(null);
    viewTvDouyin1 = null;
  }
}
