/*
 * Binds PhotoActivity's photo-list RecyclerView and floating action button, and sends button
 * clicks to onClick along with the clicked view. The constructor looks up both required views and
 * keeps the button in floatingView. unbind then clears that listener and nulls the activity's
 * fields, so neither the binding nor the button keeps the activity reachable.
 */
package com.cn.melvono.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View floatingView;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    // Throws if rv_photo_list is absent or its view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.fab_photo_floating, "field 'mFloatingView' and method 'onClick'");
    target.mFloatingView = Utils.castView(view, R.id.fab_photo_floating, "field 'mFloatingView'", FloatingActionButton.class);
    floatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped button and is passed straight to onClick.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFloatingView = null;

    // Removing the listener stops the button holding the anonymous listener, which captures the
    // activity.
    floatingView.setOnClickListener(null);
    floatingView = null;
  }
}
