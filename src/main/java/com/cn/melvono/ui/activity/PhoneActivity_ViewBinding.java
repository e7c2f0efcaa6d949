/*
 * Binds PhoneActivity's title bar and log-out row from a view tree and sends clicks on the row to
 * onViewClicked. The one-argument constructor searches the window's decor view. unbind may run
 * only once and releases the activity, both views and the click listener.
 */
package com.cn.melvono.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.SettingBar;

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  private View logOutView;

  public PhoneActivity_ViewBinding(PhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // findRequiredView throws if log_out is absent, naming the field and the method in its
    // message. The view is kept in logOutView so unbind can detach its listener later.
    View view = Utils.findRequiredView(source, R.id.log_out, "field 'logOut' and method 'onViewClicked'");
    target.logOut = Utils.castView(view, R.id.log_out, "field 'logOut'", SettingBar.class);
    logOutView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.logOut = null;

    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}
