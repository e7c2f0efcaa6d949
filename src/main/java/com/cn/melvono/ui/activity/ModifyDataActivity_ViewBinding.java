/*
 * Butter Knife view binding for ModifyDataActivity. Nineteen views are found by ID in the root and
 * copied into the activity's fields. Four of them (ivHead, btnDialogCustomOk, rbnNan, rbnNv) also
 * get debounced listeners that hand the clicked view to onViewClicked(View). The radio group rgSex
 * is bound as well, without a listener. unbind nulls every field and then detaches the four
 * listeners through private copies of those views.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

public final class ModifyDataActivity_ViewBinding implements Unbinder {
  private ModifyDataActivity target;

  /**
   * Private references to the four clickable views; unbind needs them because it nulls the
   * activity's fields before removing the listeners.
   */
  private View viewIvHead;
  private View viewBtnDialogCustomOk;
  private View viewRbnNan;
  private View viewRbnNv;

  @UiThread
  public ModifyDataActivity_ViewBinding(ModifyDataActivity target) {
    // Uses the decor view as the root, so the layout must be set first; any missing ID throws
    // during construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyDataActivity_ViewBinding(final ModifyDataActivity target, View source) {
    this.target = target;

    View view;
    // The lookup, the cast and the listener share one View instance, so the field and the private
    // copy always point to the same view.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    // A debounced listener ignores further clicks on any debounced view until the accepted click's
    // posted re-enable step runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields such as the edit texts are bound with findRequiredViewAsType, which throws if
    // the ID is missing or the view is of another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    target.GoodAtBusiness = Utils.findRequiredViewAsType(source, R.id.Good_at_business, "field 'GoodAtBusiness'", TextView.class);
    target.etGoodAtBusiness = Utils.findRequiredViewAsType(source, R.id.et_Good_at_business, "field 'etGoodAtBusiness'", EditText.class);
    target.hobbies = Utils.findRequiredViewAsType(source, R.id.hobbies, "field 'hobbies'", TextView.class);
    target.etHobbies = Utils.findRequiredViewAsType(source, R.id.et_hobbies, "field 'etHobbies'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_dialog_custom_ok, "field 'btnDialogCustomOk' and method 'onViewClicked'");
    target.btnDialogCustomOk = Utils.castView(view, R.id.btn_dialog_custom_ok, "field 'btnDialogCustomOk'", AppCompatButton.class);
    viewBtnDialogCustomOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbn_nan, "field 'rbnNan' and method 'onViewClicked'");
    target.rbnNan = Utils.castView(view, R.id.rbn_nan, "field 'rbnNan'", RadioButton.class);
    viewRbnNan = view;
    // A RadioButton still checks itself on click, and this listener runs in addition, forwarding
    // the view to onViewClicked. A click dropped by the debounce therefore still checks the button
    // without reaching the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbn_nv, "field 'rbnNv' and method 'onViewClicked'");
    target.rbnNv = Utils.castView(view, R.id.rbn_nv, "field 'rbnNv'", RadioButton.class);
    viewRbnNv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rgSex gets no listener here; only the two buttons above report clicks.
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyDataActivity target = this.target;
    // A second unbind throws, since the first call nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.etName = null;
    target.etIntroduction = null;
    target.GoodAtBusiness = null;
    target.etGoodAtBusiness = null;
    target.hobbies = null;
    target.etHobbies = null;
    target.btnDialogCustomOk = null;
    target.rbnNan = null;
    target.rbnNv = null;
    target.rgSex = null;
    target.title = null;
    target.tvName = null;
    target.tvSex = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;

    // Listeners are detached last, through the private copies, because the activity's matching
    // fields are null by now.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewBtnDialogCustomOk.setOnClickListener(null);
    viewBtnDialogCustomOk = null;
    viewRbnNan.setOnClickListener(null);
    viewRbnNan = null;
    viewRbnNv.setOnClickListener(null);
    viewRbnNv = null;
  }
}
