/*
 * Binds the topic-details screen's views to TopicDetailsActivity fields and forwards taps on six
 * of them to its onViewClicked methods. Each id is looked up under a root view and cast to its
 * field's type. Clickable views are also stored privately, because unbind clears the activity
 * fields before it removes the listeners. unbind is valid once: it releases the activity, nulls
 * the fields, then detaches each stored view's listener.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TopicDetailsActivity_ViewBinding implements Unbinder {
  private TopicDetailsActivity target;

  /**
   * Held only so unbind can still reach the clickable views after the activity's fields have been
   * nulled.
   */
  private View viewIvDeme;
  private View viewIvShareImage;
  private View viewTvIcNolike;
  private View viewEtFabu;
  private View viewBtnFaBu;
  private View viewTvComment;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // The decor view spans the whole window, so the content view must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    // target is final because the anonymous listeners capture it to forward taps.
    this.target = target;

    View view;
    // A required lookup throws when the id is not found or the view is of another class. Its
    // message quotes the description, here "field 'recyclerView'".
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Looked up once as a plain View so the same object fills the typed field and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_deme, "field 'ivDeme' and method 'onViewClicked'");
    target.ivDeme = Utils.castView(view, R.id.iv_deme, "field 'ivDeme'", ImageView.class);
    viewIvDeme = view;
    // Ignores any click that comes before the listener's posted re-enable step has run on the main
    // thread, so repeated fast taps count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The iv_deme tap reaches the no-argument onViewClicked overload; the other five listeners
        // here pass the view instead.
        target.onViewClicked();
      }
    });
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.llMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.ll_MarqueeTextView, "field 'llMarqueeTextView'", ConstraintLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvTestAddress = Utils.findRequiredViewAsType(source, R.id.tv_test_address, "field 'tvTestAddress'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_image, "field 'ivShareImage' and method 'onViewClicked'");
    target.ivShareImage = Utils.castView(view, R.id.iv_share_image, "field 'ivShareImage'", ImageView.class);
    viewIvShareImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded, so the shared handler receives which view fired.
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ic_nolike, "field 'tvIcNolike' and method 'onViewClicked'");
    target.tvIcNolike = Utils.castView(view, R.id.tv_ic_nolike, "field 'tvIcNolike'", CheckBox.class);
    viewTvIcNolike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscuss = Utils.findRequiredViewAsType(source, R.id.tv_discuss, "field 'tvDiscuss'", TextView.class);
    target.clToBottomOf = Utils.findRequiredViewAsType(source, R.id.cl_toBottomOf, "field 'clToBottomOf'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.et_fabu, "field 'etFabu' and method 'onViewClicked'");
    target.etFabu = Utils.castView(view, R.id.et_fabu, "field 'etFabu'", TextView.class);
    viewEtFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fa_bu, "field 'btnFaBu' and method 'onViewClicked'");
    target.btnFaBu = Utils.castView(view, R.id.btn_fa_bu, "field 'btnFaBu'", TextView.class);
    viewBtnFaBu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // tv_no_data is bound only as a field here and gets no listener.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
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
    TopicDetailsActivity target = this.target;
    // target was nulled by the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds none of the bound views.
    target.recyclerView = null;
    target.smartRefresh = null;
    target.ll = null;
    target.ivDeme = null;
    target.tv01 = null;
    target.llMarqueeTextView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvIntroduce = null;
    target.tvTestAddress = null;
    target.tvTitle = null;
    target.ivShareImage = null;
    target.tvTime = null;
    target.tvIcNolike = null;
    target.tvDiscuss = null;
    target.clToBottomOf = null;
    target.etFabu = null;
    target.btnFaBu = null;
    target.titlebar = null;
    target.tvNoData = null;
    target.tvComment = null;

    // Each anonymous listener captures the activity, so clearing the listeners stops the views
    // from referencing it.
    viewIvDeme.setOnClickListener(null);
    viewIvDeme = null;
    viewIvShareImage.setOnClickListener(null);
    viewIvShareImage = null;
    viewTvIcNolike.setOnClickListener(null);
    viewTvIcNolike = null;
    viewEtFabu.setOnClickListener(null);
    viewEtFabu = null;
    viewBtnFaBu.setOnClickListener(null);
    viewBtnFaBu = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
  }
}
