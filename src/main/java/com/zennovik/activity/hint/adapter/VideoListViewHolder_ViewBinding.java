/*
 * Looks up the three row views by id in the source view and assigns them to the holder's fields.
 * It fails if any view is missing or has the wrong type. unbind clears those fields and the stored
 * target.
 */
package com.zennovik.activity.hint.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennovik.project.R;

public class VideoListViewHolder_ViewBinding implements Unbinder {
  private VideoListViewHolder target;

  @UiThread
  public VideoListViewHolder_ViewBinding(VideoListViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when its id is absent, so a layout without all three ids
    // fails here rather than later in bindData.
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListViewHolder target = this.target;
    // Repeated unbind calls fail fast instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_video = null;
    target.tv_title = null;
    target.tv_count = null;
  }
}
