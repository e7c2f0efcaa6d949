/*
 * Connects MyFragment to its inflated layout. The constructor looks up sixteen views by id,
 * assigns them to the fragment's fields, and hooks eleven of them to debounced listeners that
 * forward to onViewClicked. unbind undoes all of this: it clears the fragment's fields and
 * detaches each listener, and it may run only once per binding. The bound fields are valid only
 * between construction and unbind, so the fragment must not touch them after unbinding.
 */
package com.cn.melvono.ui.fragment;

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
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;

public final class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null here is how unbind detects a second call.
   */
  private MyFragment target;

  /**
   * Each clickable view is also kept here, so unbind can still remove its listener after the
   * fragment's own field has been nulled.
   */
  private View viewClInformation;
  private View viewAccountManagement;
  private View viewSbPersonalLoginout;
  private View viewSbSettingAuto;
  private View viewSbPersonalClean;
  private View viewSbFeedback;
  private View viewSbIcFile;
  private View viewSbIcPrivacy;
  private View viewSbIcPersonalLoginout;
  private View viewSbSettingSwitch;
  private View viewSbInvitationCode;

  /**
   * Must run on the UI thread. Each findRequired or castView call throws if source lacks the id or
   * the view has another type. A layout change that drops or retypes one of these views therefore
   * fails here, not later with a null field.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw view until castView types it for the
    // fragment field and the listener is attached.
    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    // The description names both the field and the method, so a lookup error points at both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.cl_information, "field 'clInformation' and method 'onViewClicked'");
    target.clInformation = Utils.castView(view, R.id.cl_information, "field 'clInformation'", ConstraintLayout.class);
    viewClInformation = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable. A fast double tap, for example, opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view itself, and onViewClicked picks its branch from
        // that view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_management, "field 'accountManagement' and method 'onViewClicked'");
    target.accountManagement = Utils.castView(view, R.id.account_management, "field 'accountManagement'", SettingBar.class);
    viewAccountManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_personal_loginout, "field 'sbPersonalLoginout' and method 'onViewClicked'");
    target.sbPersonalLoginout = Utils.castView(view, R.id.sb_personal_loginout, "field 'sbPersonalLoginout'", SettingBar.class);
    viewSbPersonalLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_auto, "field 'sbSettingAuto' and method 'onViewClicked'");
    target.sbSettingAuto = Utils.castView(view, R.id.sb_setting_auto, "field 'sbSettingAuto'", SettingBar.class);
    viewSbSettingAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_personal_clean, "field 'sbPersonalClean' and method 'onViewClicked'");
    target.sbPersonalClean = Utils.castView(view, R.id.sb_personal_clean, "field 'sbPersonalClean'", SettingBar.class);
    viewSbPersonalClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_Feedback, "field 'sbFeedback' and method 'onViewClicked'");
    target.sbFeedback = Utils.castView(view, R.id.sb_Feedback, "field 'sbFeedback'", SettingBar.class);
    viewSbFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_ic_file, "field 'sbIcFile' and method 'onViewClicked'");
    target.sbIcFile = Utils.castView(view, R.id.sb_ic_file, "field 'sbIcFile'", SettingBar.class);
    viewSbIcFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_ic_privacy, "field 'sbIcPrivacy' and method 'onViewClicked'");
    target.sbIcPrivacy = Utils.castView(view, R.id.sb_ic_privacy, "field 'sbIcPrivacy'", SettingBar.class);
    viewSbIcPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_ic_personal_loginout, "field 'sbIcPersonalLoginout' and method 'onViewClicked'");
    target.sbIcPersonalLoginout = Utils.castView(view, R.id.sb_ic_personal_loginout, "field 'sbIcPersonalLoginout'", SettingBar.class);
    viewSbIcPersonalLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNoData has no click handler, so a typed lookup is enough and nothing is kept for unbind.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_setting_switch, "field 'sbSettingSwitch' and method 'onViewClicked'");
    target.sbSettingSwitch = Utils.castView(view, R.id.sb_setting_switch, "field 'sbSettingSwitch'", SwitchButton.class);
    viewSbSettingSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_Invitation_code, "field 'sbInvitationCode' and method 'onViewClicked'");
    target.sbInvitationCode = Utils.castView(view, R.id.sb_Invitation_code, "field 'sbInvitationCode'", SettingBar.class);
    viewSbInvitationCode = view;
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
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call is caught by the check above.
    this.target = null;

    // Once these are null, the fragment no longer holds the old views. Any use of them after
    // unbind gives a NullPointerException.
    target.ivHead = null;
    target.tvAlbumName = null;
    target.tvIntroduction = null;
    target.ivBank = null;
    target.clInformation = null;
    target.accountManagement = null;
    target.sbPersonalLoginout = null;
    target.sbSettingAuto = null;
    target.sbPersonalClean = null;
    target.sbFeedback = null;
    target.sbIcFile = null;
    target.sbIcPrivacy = null;
    target.sbIcPersonalLoginout = null;
    target.tvNoData = null;
    target.sbSettingSwitch = null;
    target.sbInvitationCode = null;

    // Listeners are removed through the kept views because the fragment's fields are already null.
    // Each listener captures the fragment, so a listener left attached would keep the fragment
    // reachable from its view.
    viewClInformation.setOnClickListener(null);
    viewClInformation = null;
    viewAccountManagement.setOnClickListener(null);
    viewAccountManagement = null;
    viewSbPersonalLoginout.setOnClickListener(null);
    viewSbPersonalLoginout = null;
    viewSbSettingAuto.setOnClickListener(null);
    viewSbSettingAuto = null;
    viewSbPersonalClean.setOnClickListener(null);
    viewSbPersonalClean = null;
    viewSbFeedback.setOnClickListener(null);
    viewSbFeedback = null;
    viewSbIcFile.setOnClickListener(null);
    viewSbIcFile = null;
    viewSbIcPrivacy.setOnClickListener(null);
    viewSbIcPrivacy = null;
    viewSbIcPersonalLoginout.setOnClickListener(null);
    viewSbIcPersonalLoginout = null;
    viewSbSettingSwitch.setOnClickListener(null);
    viewSbSettingSwitch = null;
    viewSbInvitationCode.setOnClickListener(null);
    viewSbInvitationCode = null;
  }
}
