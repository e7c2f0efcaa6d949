/*
 * ButterKnife binding for AccountManagementActivity: the constructor puts the tv_phone view into
 * tvPhone and gives tv_account_close a debounced listener that calls onViewClicked; unbind undoes
 * both.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;

public final class AccountManagementActivity_ViewBinding implements Unbinder {
  private AccountManagementActivity target;

  private View viewTvAccountClose;

  @UiThread
  public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagementActivity_ViewBinding(final AccountManagementActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_close, "method 'onViewClicked'");
    viewTvAccountClose = view;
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
    AccountManagementActivity target = this.target;
    // unbind may run once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    // Removing the listener drops the activity reference held by the anonymous class.
    viewTvAccountClose.setOnClickListener(null);
    viewTvAccountClose = null;
  }
}
