/*
 * Butter Knife view binding for PhysicalActivity. Twenty views are looked up by ID in the window's
 * root and written to the activity's fields. Seven of them (the time text, two check boxes, the
 * add text and three radio buttons) get debounced click listeners that all forward the clicked
 * view to onViewClicked(View). Each clickable view is also kept in a private field, because unbind
 * nulls the activity's fields first and then needs these copies to remove the listeners.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

public final class PhysicalActivity_ViewBinding implements Unbinder {
  private PhysicalActivity target;

  /**
   * One private copy per clickable view, in the same order as the binding; each is set in the
   * constructor and cleared in unbind.
   */
  private View viewTvTime;
  private View viewCbTimeChoose;
  private View viewCbPhysucal;
  private View viewTvAdd;
  private View viewBtnNoCostIncurred;
  private View viewBtnWatashiDasuwa;
  private View viewBtnAa;

  @UiThread
  public PhysicalActivity_ViewBinding(PhysicalActivity target) {
    // Binding with the decor view as the root requires the content view to be set already, since
    // every lookup here is required and throws if the view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhysicalActivity_ViewBinding(final PhysicalActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once, cast into the activity's field, saved
    // as a private copy and given the listener.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // tvTitle is bound as an EditText; findRequiredViewAsType checks that type and throws if the
    // layout holds something else.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", EditText.class);
    target.tvMunTitle = Utils.findRequiredViewAsType(source, R.id.tv_mun_title, "field 'tvMunTitle'", TextView.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    target.tvMunContext = Utils.findRequiredViewAsType(source, R.id.tv_mun_context, "field 'tvMunContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    // The debounced listener ignores clicks on every debounced view until the accepted click's
    // posted re-enable step has run, so tapping two of these seven views at once reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_time_choose, "field 'cbTimeChoose' and method 'onViewClicked'");
    target.cbTimeChoose = Utils.castView(view, R.id.cb_time_choose, "field 'cbTimeChoose'", CheckBox.class);
    viewCbTimeChoose = view;
    // A CheckBox toggles itself before its click listener runs. Its checked state has therefore
    // already changed when onViewClicked sees the view, and it changes even if the debounce drops
    // the handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clTime = Utils.findRequiredViewAsType(source, R.id.cl_time, "field 'clTime'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_physucal, "field 'cbPhysucal' and method 'onViewClicked'");
    target.cbPhysucal = Utils.castView(view, R.id.cb_physucal, "field 'cbPhysucal'", CheckBox.class);
    viewCbPhysucal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clAdd = Utils.findRequiredViewAsType(source, R.id.cl_add, "field 'clAdd'", ConstraintLayout.class);
    target.etActivityAddress = Utils.findRequiredViewAsType(source, R.id.et_activityAddress, "field 'etActivityAddress'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // Bound without a cast, so the activity's view field gets the plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.clMoney = Utils.findRequiredViewAsType(source, R.id.cl_money, "field 'clMoney'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_No_cost_incurred, "field 'btnNoCostIncurred' and method 'onViewClicked'");
    target.btnNoCostIncurred = Utils.castView(view, R.id.btn_No_cost_incurred, "field 'btnNoCostIncurred'", RadioButton.class);
    viewBtnNoCostIncurred = view;
    // The three radio buttons share one handler, and the view passed in is the only thing that
    // tells them apart here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_watashi_dasuwa, "field 'btnWatashiDasuwa' and method 'onViewClicked'");
    target.btnWatashiDasuwa = Utils.castView(view, R.id.btn_watashi_dasuwa, "field 'btnWatashiDasuwa'", RadioButton.class);
    viewBtnWatashiDasuwa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_aa, "field 'btnAa' and method 'onViewClicked'");
    target.btnAa = Utils.castView(view, R.id.btn_aa, "field 'btnAa'", RadioButton.class);
    viewBtnAa = view;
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
    PhysicalActivity target = this.target;
    // Throws on a second unbind, because the first call sets target to null before any field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvTitle = null;
    target.tvMunTitle = null;
    target.etContext = null;
    target.tvMunContext = null;
    target.tvTime = null;
    target.cbTimeChoose = null;
    target.clTime = null;
    target.cbPhysucal = null;
    target.tvAdd = null;
    target.clAdd = null;
    target.etActivityAddress = null;
    target.etMoney = null;
    target.view = null;
    target.clMoney = null;
    target.recyclerView = null;
    target.clTop = null;
    target.btnNoCostIncurred = null;
    target.btnWatashiDasuwa = null;
    target.btnAa = null;

    // Listeners are removed only now, through the private copies, since the activity's fields for
    // these views were nulled above.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewCbTimeChoose.setOnClickListener(null);
    viewCbTimeChoose = null;
    viewCbPhysucal.setOnClickListener(null);
    viewCbPhysucal = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewBtnNoCostIncurred.setOnClickListener(null);
    viewBtnNoCostIncurred = null;
    viewBtnWatashiDasuwa.setOnClickListener(null);
    viewBtnWatashiDasuwa = null;
    viewBtnAa.setOnClickListener(null);
    viewBtnAa = null;
  }
}
