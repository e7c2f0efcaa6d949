/*
 * Assigns SearchActivity's search field and its two result lists from the layout and releases them
 * in unbind. None of these views gets a listener here; SearchActivity attaches its own text and
 * item listeners in initView, which runs against these fields.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.melvono.R;

public final class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // These three lookups throw if an id is missing or its view has the wrong class.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSearchContacts = Utils.findRequiredViewAsType(source, R.id.rv_search_contacts, "field 'rvSearchContacts'", RecyclerView.class);
    target.rvSearchMessages = Utils.findRequiredViewAsType(source, R.id.rv_search_messages, "field 'rvSearchMessages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against a second unbind: the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvSearchContacts = null;
    target.rvSearchMessages = null;
  }
}
