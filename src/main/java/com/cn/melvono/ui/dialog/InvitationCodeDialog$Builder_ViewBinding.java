/*
 * Looks up each view of the invitation-code dialog inside a given root view, stores it in the
 * matching field of InvitationCodeDialog.Builder, and sends clicks on four of those views to the
 * Builder's onViewClicked. The constructor does all of the binding at once. unbind reverses it,
 * and it works only once, because it clears target and a second call finds target null and throws.
 * Clicks pass through ButterKnife's DebouncingOnClickListener, so a second tap that arrives
 * straight after the first is dropped.
 */
package com.cn.melvono.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;

public final class InvitationCodeDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null means the bindings have already been cleared.
   */
  private InvitationCodeDialog.Builder target;

  /**
   * The four clickable views are kept here as well as in the Builder's fields, so unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View viewTvToWeChat;

  private View viewTvCopylink;

  private View viewTvSaveTheLocal;

  private View viewIvDeme;

  @UiThread
  public InvitationCodeDialog$Builder_ViewBinding(InvitationCodeDialog.Builder target,
      View source) {
    this.target = target;

    // Each required lookup throws, with a message naming the field, if the id is missing from the
    // layout or the view has a different type, so the layout must contain every id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.iv_hint_icon, "field 'ivHintIcon'", ImageView.class);
    target.tvInvitaionCode = Utils.findRequiredViewAsType(source, R.id.tv_invitaion_code, "field 'tvInvitaionCode'", TextView.class);
    target.tvYaoq = Utils.findRequiredViewAsType(source, R.id.tv_yaoq, "field 'tvYaoq'", TextView.class);
    target.clInformation = Utils.findRequiredViewAsType(source, R.id.cl_information, "field 'clInformation'", ConstraintLayout.class);
    View view;
    // The view is found untyped first and cast afterwards, so the same object can be kept for
    // listener removal; the description string names both the field and the click method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.tv_To_WeChat, "field 'tvToWeChat' and method 'onViewClicked'");
    target.tvToWeChat = Utils.castView(view, R.id.tv_To_WeChat, "field 'tvToWeChat'", TextView.class);
    viewTvToWeChat = view;
    // All four listeners forward to the same onViewClicked, which tells the views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copylink, "field 'tvCopylink' and method 'onViewClicked'");
    target.tvCopylink = Utils.castView(view, R.id.tv_copylink, "field 'tvCopylink'", TextView.class);
    viewTvCopylink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Save_the_local, "field 'tvSaveTheLocal' and method 'onViewClicked'");
    target.tvSaveTheLocal = Utils.castView(view, R.id.tv_Save_the_local, "field 'tvSaveTheLocal'", TextView.class);
    viewTvSaveTheLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deme, "field 'ivDeme' and method 'onViewClicked'");
    target.ivDeme = Utils.castView(view, R.id.iv_deme, "field 'ivDeme'", ImageView.class);
    viewIvDeme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three containers below are bound for the Builder's use only and get no click listener.
    target.clIvCode = Utils.findRequiredViewAsType(source, R.id.cl_iv_code, "field 'clIvCode'", ConstraintLayout.class);
    target.clTvCode = Utils.findRequiredViewAsType(source, R.id.cl_tv_code, "field 'clTvCode'", ConstraintLayout.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeDialog.Builder target = this.target;
    // A second unbind fails loudly instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is read into a local and cleared first, so the fields below are nulled on the right
    // Builder while the instance already counts as unbound.
    this.target = null;

    target.tvTitle = null;
    target.ivHintIcon = null;
    target.tvInvitaionCode = null;
    target.tvYaoq = null;
    target.clInformation = null;
    target.tvToWeChat = null;
    target.tvCopylink = null;
    target.tvSaveTheLocal = null;
    target.ivDeme = null;
    target.clIvCode = null;
    target.clTvCode = null;
    target.clTop = null;

    // Removing the listeners drops the anonymous listeners that hold the Builder, so the views no
    // longer keep it alive.
    viewTvToWeChat.setOnClickListener(null);
    viewTvToWeChat = null;
    viewTvCopylink.setOnClickListener(null);
    viewTvCopylink = null;
    viewTvSaveTheLocal.setOnClickListener(null);
    viewTvSaveTheLocal = null;
    viewIvDeme.setOnClickListener(null);
    viewIvDeme = null;
  }
}
