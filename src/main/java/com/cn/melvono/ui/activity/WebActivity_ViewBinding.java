/*
 * Fills WebActivity's progress bar and web view fields by looking up their ids in a view tree, and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as the tree to search.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.melvono.R;

public final class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
  }
}
