/*
 * Connects GuideActivity's annotated fields to their views and routes button clicks to its
 * onViewClicked, then undoes both in unbind. The constructor finds each required view by id inside
 * source and casts it to the field's type. It also keeps the button so that its listener can be
 * removed later. unbind may run only once.
 */
package com.cn.melvono.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.rd.PageIndicatorView;

public final class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewBtnGuideComplete;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches the activity's whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vpGuidePager = Utils.findRequiredViewAsType(source, R.id.vp_guide_pager, "field 'vpGuidePager'", ViewPager.class);
    target.pvGuideIndicator = Utils.findRequiredViewAsType(source, R.id.pv_guide_indicator, "field 'pvGuideIndicator'", PageIndicatorView.class);
    // The raw View is fetched first because it is needed for the listener, and it is then cast for
    // the typed field. The description names both the field and the method for the error raised
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_guide_complete, "field 'btnGuideComplete' and method 'onViewClicked'");
    target.btnGuideComplete = Utils.castView(view, R.id.btn_guide_complete, "field 'btnGuideComplete'", AppCompatButton.class);
    viewBtnGuideComplete = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap reaches
    // onViewClicked once.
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
    GuideActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuidePager = null;
    target.pvGuideIndicator = null;
    target.btnGuideComplete = null;

    // Removes the listener so the button no longer holds the anonymous class that references the
    // activity.
    viewBtnGuideComplete.setOnClickListener(null);
    viewBtnGuideComplete = null;
  }
}
