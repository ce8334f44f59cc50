/*
 * Binds the title bar of VoiceAssistantActivity to its mTitle field, throwing if the id is missing
 * or is not a DefaultTitleLayout. unbind nulls the field and fails on a second call.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class VoiceAssistantActivity_ViewBinding implements Unbinder {
  private VoiceAssistantActivity target;

  public VoiceAssistantActivity_ViewBinding(VoiceAssistantActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_assistant, "field 'mTitle'", DefaultTitleLayout.class);
  }

  @Override
  public void unbind() {
    VoiceAssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
