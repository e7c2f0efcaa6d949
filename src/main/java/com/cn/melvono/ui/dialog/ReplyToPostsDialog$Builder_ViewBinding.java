/*
 * Binds the reply dialog builder's publish button, text field and information layout from its
 * content view onto the builder's fields. It also routes clicks on the button to the builder's
 * onViewClicked. unbind reverses both steps.
 */
package com.cn.melvono.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;

public final class ReplyToPostsDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ReplyToPostsDialog.Builder target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View btnFaBuView;

  public ReplyToPostsDialog$Builder_ViewBinding(ReplyToPostsDialog.Builder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if source has no view with this id, so a
    // layout without the button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_fa_bu, "field 'btnFaBu' and method 'onViewClicked'");
    target.btnFaBu = Utils.castView(view, R.id.btn_fa_bu, "field 'btnFaBu'", AppCompatButton.class);
    btnFaBuView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    target.clInformation = Utils.findRequiredViewAsType(source, R.id.cl_information, "field 'clInformation'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ReplyToPostsDialog.Builder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFaBu = null;
    target.etContext = null;
    target.clInformation = null;

    btnFaBuView.setOnClickListener(null);
    btnFaBuView = null;
  }
}
