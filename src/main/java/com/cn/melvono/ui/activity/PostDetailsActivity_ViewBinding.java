/*
 * Binds the post-details screen's views into PostDetailsActivity fields, wires six of them to its
 * onViewClicked handlers, and undoes both in unbind. The constructor finds each id under a root
 * view and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field and attaches a debouncing listener. unbind may run only once after binding: it
 * drops the activity reference, nulls every bound field, then detaches the six listeners through
 * the kept views.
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
import com.cn.melvono.widget.NineGridTestLayout;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private PostDetailsActivity target;

  /**
   * These six views are held only so unbind can remove their click listeners. unbind nulls the
   * activity's own fields before that step, so it cannot reach the views through them.
   */
  private View viewTvIcNolike;
  private View viewTvComment;
  private View viewEtFabu;
  private View viewIvShareImage;
  private View viewBtnFaBu;
  private View viewIvDeme;

  @UiThread
  public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
    // Searches the whole window from the decor view. It must run after the activity has set its
    // content view, or the required lookups will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailsActivity_ViewBinding(final PostDetailsActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view is not of the given class, the lookup throws instead of
    // leaving the field null. Its message uses the description string, here "field 'titlebar'".
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTestAddress = Utils.findRequiredViewAsType(source, R.id.tv_test_address, "field 'tvTestAddress'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Clickable views are looked up once as a plain View and then cast for the field, so the typed
    // field and the listener share the same object.
    view = Utils.findRequiredView(source, R.id.tv_ic_nolike, "field 'tvIcNolike' and method 'onViewClicked'");
    target.tvIcNolike = Utils.castView(view, R.id.tv_ic_nolike, "field 'tvIcNolike'", CheckBox.class);
    viewTvIcNolike = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the main
    // thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so the single handler receives which of these views fired.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_fabu, "field 'etFabu' and method 'onViewClicked'");
    target.etFabu = Utils.castView(view, R.id.et_fabu, "field 'etFabu'", TextView.class);
    viewEtFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.clToBottomOf = Utils.findRequiredViewAsType(source, R.id.cl_toBottomOf, "field 'clToBottomOf'", ConstraintLayout.class);
    target.llMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.ll_MarqueeTextView, "field 'llMarqueeTextView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share_image, "field 'ivShareImage' and method 'onViewClicked'");
    target.ivShareImage = Utils.castView(view, R.id.iv_share_image, "field 'ivShareImage'", ImageView.class);
    viewIvShareImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_Time, "field 'tvActivityTime'", TextView.class);
    target.tvDiscuss = Utils.findRequiredViewAsType(source, R.id.tv_discuss, "field 'tvDiscuss'", TextView.class);
    target.nineTestlayout = Utils.findRequiredViewAsType(source, R.id.nineTestlayout, "field 'nineTestlayout'", NineGridTestLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fa_bu, "field 'btnFaBu' and method 'onViewClicked'");
    target.btnFaBu = Utils.castView(view, R.id.btn_fa_bu, "field 'btnFaBu'", TextView.class);
    viewBtnFaBu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // Unlike the other five listeners, the iv_deme click calls the no-argument onViewClicked
    // overload and passes no view.
    view = Utils.findRequiredView(source, R.id.iv_deme, "field 'ivDeme' and method 'onViewClicked'");
    target.ivDeme = Utils.castView(view, R.id.iv_deme, "field 'ivDeme'", ImageView.class);
    viewIvDeme = view;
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
    // this.target is cleared before any other work, so a repeated call hits the exception and
    // leaves the activity alone.
    PostDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds any of these views, and code that reads them gets
    // null.
    target.titlebar = null;
    target.recyclerView = null;
    target.tvTime = null;
    target.tvIntroduce = null;
    target.tvName = null;
    target.ivHead = null;
    target.tvTestAddress = null;
    target.ll = null;
    target.tvIcNolike = null;
    target.tvTitle = null;
    target.tvComment = null;
    target.tvContent = null;
    target.etFabu = null;
    target.tv01 = null;
    target.smartRefresh = null;
    target.clToBottomOf = null;
    target.llMarqueeTextView = null;
    target.ivShareImage = null;
    target.tvActivityTime = null;
    target.tvDiscuss = null;
    target.nineTestlayout = null;
    target.btnFaBu = null;
    target.tvNoData = null;
    target.ivDeme = null;

    // The anonymous listeners capture the activity, so detaching them breaks each view's reference
    // back to it.
    viewTvIcNolike.setOnClickListener(null);
    viewTvIcNolike = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewEtFabu.setOnClickListener(null);
    viewEtFabu = null;
    viewIvShareImage.setOnClickListener(null);
    viewIvShareImage = null;
    viewBtnFaBu.setOnClickListener(null);
    viewBtnFaBu = null;
    viewIvDeme.setOnClickListener(null);
    viewIvDeme = null;
  }
}
