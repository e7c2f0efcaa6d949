/*
 * Binds HomeActivity's unread-count label, pager, centre icon and three tab views by id. Clicks on
 * home_query, home_my and home_center all go to the shared onViewClicked(View), which receives the
 * tapped view to tell them apart. Each clickable view is kept in its own field so unbind can
 * remove its listener. unbind clears all six target fields and throws if it is called twice.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.widget.layout.NoScrollViewPager;

public final class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View viewHomeQuery;

  private View viewHomeMy;

  private View viewHomeCenter;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unreadNum, "field 'tvUnreadNum'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'mViewPager'", NoScrollViewPager.class);
    // Clickable views are fetched as plain Views and then cast: the plain View takes the listener
    // and the cast one fills the field. The description names the field and the method for the
    // error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.home_query, "field 'homeQuery' and method 'onViewClicked'");
    target.homeQuery = Utils.castView(view, R.id.home_query, "field 'homeQuery'", TextView.class);
    viewHomeQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on so that one handler can serve all three tabs.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_my, "field 'homeMy' and method 'onViewClicked'");
    target.homeMy = Utils.castView(view, R.id.home_my, "field 'homeMy'", TextView.class);
    viewHomeMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The centre icon gets no listener of its own, and taps in that area are handled through the
    // home_center container below.
    target.ivHomeCenter = Utils.findRequiredViewAsType(source, R.id.iv_home_center, "field 'ivHomeCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_center, "field 'homeCenter' and method 'onViewClicked'");
    target.homeCenter = Utils.castView(view, R.id.home_center, "field 'homeCenter'", LinearLayout.class);
    viewHomeCenter = view;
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
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    target.tvUnreadNum = null;
    target.mViewPager = null;
    target.homeQuery = null;
    target.homeMy = null;
    target.ivHomeCenter = null;
    target.homeCenter = null;

    // Each stored view drops its listener so it no longer references the activity through the
    // anonymous class.
    viewHomeQuery.setOnClickListener(null);
    viewHomeQuery = null;
    viewHomeMy.setOnClickListener(null);
    viewHomeMy = null;
    viewHomeCenter.setOnClickListener(null);
    viewHomeCenter = null;
  }
}
