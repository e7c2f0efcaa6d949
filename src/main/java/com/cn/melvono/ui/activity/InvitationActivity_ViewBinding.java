/*
 * Butter Knife view binding for InvitationActivity. The constructor finds ten views by ID in the
 * root, stores them in the activity's fields, and hooks three of them to the activity's click
 * handlers through debouncing listeners. Each clickable view is also kept in a private field, so
 * unbind can detach its listener after the activity's fields have been nulled.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  /**
   * These clickable views are kept here only so unbind can remove their listeners, because unbind
   * clears the activity's own fields first.
   */
  private View viewTvTestAddress;
  private View viewIvIcInvitationClose;
  private View viewClTopic;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Binds against the decor view, so setContentView must have run first, since every lookup here
    // throws if its ID is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // Bound with findRequiredView and no cast, so the field receives whatever View type the layout
    // holds.
    target.View = Utils.findRequiredView(source, R.id.View, "field 'View'");
    target.etMotif = Utils.findRequiredViewAsType(source, R.id.et_motif, "field 'etMotif'", EditText.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_test_address, "field 'tvTestAddress' and method 'onViewClicked'");
    target.tvTestAddress = Utils.castView(view, R.id.tv_test_address, "field 'tvTestAddress'", TextView.class);
    viewTvTestAddress = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the accepted
    // click's posted re-enable step runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ic_invitation_close, "field 'ivIcInvitationClose' and method 'onViewClicked'");
    target.ivIcInvitationClose = Utils.castView(view, R.id.iv_ic_invitation_close, "field 'ivIcInvitationClose'", ImageView.class);
    viewIvIcInvitationClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two listeners, this one calls the no-argument onViewClicked overload
        // and does not pass the clicked view.
        target.onViewClicked();
      }
    });
    target.ivIcInvitationEnter = Utils.findRequiredViewAsType(source, R.id.iv_ic_invitation_enter, "field 'ivIcInvitationEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_topic, "field 'clTopic' and method 'onViewClicked'");
    target.clTopic = Utils.castView(view, R.id.cl_topic, "field 'clTopic'", ConstraintLayout.class);
    viewClTopic = view;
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
    InvitationActivity target = this.target;
    // Throws on a second call, since the first call nulls target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.View = null;
    target.etMotif = null;
    target.etContext = null;
    target.recyclerView = null;
    target.tvName = null;
    target.tvTestAddress = null;
    target.ivIcInvitationClose = null;
    target.ivIcInvitationEnter = null;
    target.clTopic = null;

    // Listeners are cleared after the fields, through the private copies, because the activity's
    // own references are already null here.
    viewTvTestAddress.setOnClickListener(null);
    viewTvTestAddress = null;
    viewIvIcInvitationClose.setOnClickListener(null);
    viewIvIcInvitationClose = null;
    viewClTopic.setOnClickListener(null);
    viewClTopic = null;
  }
}
