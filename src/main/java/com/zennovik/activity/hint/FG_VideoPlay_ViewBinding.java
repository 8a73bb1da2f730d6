/*
 * Connects FG_VideoPlay to its layout. The constructor finds video_view, stores it in mVideoView
 * and routes clicks on it to onVideoViewClick; unbind reverses both. The lookup throws if the view
 * is missing or is not a FullVideoView.
 */
package com.zennovik.activity.hint;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennovik.customview.video.FullVideoView;
import com.zennovik.project.R;

public class FG_VideoPlay_ViewBinding implements Unbinder {
  private FG_VideoPlay target;

  private View sourceView;

  @UiThread
  public FG_VideoPlay_ViewBinding(final FG_VideoPlay target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.castView(view = Utils.findRequiredView(source, R.id.video_view, "field 'mVideoView' and method 'onVideoViewClick'"), R.id.video_view, "field 'mVideoView'", FullVideoView.class);
    // Kept so that unbind can remove the click listener from the same view.
    sourceView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onVideoViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_VideoPlay target = this.target;
    // A second unbind fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
