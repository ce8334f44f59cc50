/*
 * ButterKnife binding for RoomTopicActivity. The constructor finds each of the four views by id in
 * the source view and assigns it, cast to its type, to the activity's field; a missing or wrongly
 * typed view makes the lookup throw. unbind clears those fields and the stored activity, and a
 * second unbind throws IllegalStateException.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class RoomTopicActivity_ViewBinding implements Unbinder {
  private RoomTopicActivity activity;

  public RoomTopicActivity_ViewBinding(RoomTopicActivity activity, View source) {
    this.activity = activity;
    activity.title = Utils.findRequiredViewAsType(source, R.id.title_room_topic, "field 'title'", DefaultTitleLayout.class);
    activity.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title_room_topic, "field 'mEtTitle'", EditText.class);
    activity.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_title_length_room_topic, "field 'mTvLength'", TextView.class);
    activity.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content_room_topic, "field 'mEtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    RoomTopicActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.title = null;
    activity.mEtTitle = null;
    activity.mTvLength = null;
    activity.mEtContent = null;
  }
}
