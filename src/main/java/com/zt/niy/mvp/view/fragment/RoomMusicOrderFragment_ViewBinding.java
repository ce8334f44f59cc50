/*
 * Binds the music-order fragment's views to its fields once the fragment and its root view are
 * passed in, and connects two clickable views to the fragment's onClick through debouncing
 * listeners. The constructor fails on any view id that is missing or has the wrong type. unbind
 * clears the same fields and listeners and can run only once per binding.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class RoomMusicOrderFragment_ViewBinding implements Unbinder {
  private RoomMusicOrderFragment target;

  /**
   * Kept only so unbind can detach the listener from the add-music view after the fragment field
   * has been nulled.
   */
  private View viewAddMusic;

  private View viewClear;

  public RoomMusicOrderFragment_ViewBinding(final RoomMusicOrderFragment target, View source) {
    this.target = target;

    View view;
    // The raw view is fetched first because it is needed both for the cast into the fragment field
    // and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.rl_add_music, "field 'rlAddMusic' and method 'onClick'");
    target.rlAddMusic = Utils.castView(view, R.id.rl_add_music, "field 'rlAddMusic'", RelativeLayout.class);
    viewAddMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.frag_musicOrder_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_musicOrder_rv, "field 'mRv'", RecyclerView.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.frag_musicOrder_noData, "field 'mLlNoData'", LinearLayout.class);
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.frag_musicOrder_data, "field 'mLlData'", LinearLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.frag_musicOrder_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_musicOrder_clear, "field 'mTvClear' and method 'onClick'");
    target.mTvClear = Utils.castView(view, R.id.frag_musicOrder_clear, "field 'mTvClear'", TextView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomMusicOrderFragment target = this.target;
    // target is nulled on the first call, so a second unbind ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAddMusic = null;
    target.mSrl = null;
    target.mRv = null;
    target.mLlNoData = null;
    target.mLlData = null;
    target.mTvNum = null;
    target.mTvClear = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // listener classes.
    viewAddMusic.setOnClickListener(null);
    viewAddMusic = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
