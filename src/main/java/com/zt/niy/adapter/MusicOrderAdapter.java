/*
 * Renders the room's music queue: a cover image centre-cropped with 5-pixel rounded corners,
 * title, uploader and size. Clicks on the more button, the next button and the whole row are
 * forwarded to the adapter's item-child click listener. The trailing icon depends on the track's
 * state, the user's room role and MusicManager's freedom-play flag. A playing track gets an
 * animated wave icon backed by a thread held on the icon view.
 */
package com.zt.niy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.mvp.view.fragment.RoomMusicOrderFragment;
import com.zt.niy.retrofit.entity.Music;
import com.zt.niy.room.MusicManager;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.MusicPlayingIcon;

import java.util.List;

public class MusicOrderAdapter extends BaseQuickAdapter {

  private RoomMusicOrderFragment musicOrderFragment;

  public MusicOrderAdapter(RoomMusicOrderFragment musicOrderFragment, List<Music.RecordsBean> data) {
    super(R.layout.item_music_order, data);
    this.musicOrderFragment = musicOrderFragment;
  }

  @Override
  public void convert(BaseViewHolder helper, Object item) {
    final Music.RecordsBean recordsBean = (Music.RecordsBean) item;
    // Null records are skipped entirely, leaving a recycled row showing its previous content.
    if (recordsBean == null) {
      return;
    }
    Glide.with(App.getContext())
        .load(recordsBean.getHeadImageDefaultPic())
        .apply(
            new RequestOptions()
                .transforms(
                    new Transformation[] {new CenterCrop(), new RoundedCorners(5)}))
        .into((ImageView) helper.getView(R.id.item_musicOrder_headImg));

    helper
        .setText(
            R.id.item_musicOrder_name,
            recordsBean.getMusicFileName() + " - " + recordsBean.getMusicSinger())
        .setText(R.id.item_musicOrder_updateBy, "上传者:" + recordsBean.getUploadName())
        .setText(R.id.item_musicOrder_size, "  大小:" + recordsBean.getMusicSize())
        .addOnClickListener(R.id.item_musicOrder_more)
        .addOnClickListener(R.id.item_musicOrder_next)
        .addOnClickListener(R.id.item_musicOrder_root);

    View hot = helper.getView(R.id.item_musicOrder_hot);
    View local = helper.getView(R.id.item_musicOrder_local);
    hot.setVisibility(recordsBean.getMusicType() == 3 ? View.GONE : View.VISIBLE);
    local.setVisibility(recordsBean.getMusicType() == 3 ? View.VISIBLE : View.GONE);

    //播放和结束的图标
    final MusicPlayingIcon icon = helper.getView(R.id.item_musicOrder_play);
    final ImageView nextImg = helper.getView(R.id.item_musicOrder_next);

    // The current track swaps the next button for the playing icon, so the two never show
    // together.
    if (recordsBean.isCurrentMusic()) {
      icon.setVisibility(View.VISIBLE);
      nextImg.setVisibility(View.GONE);
    } else {
      icon.setVisibility(View.GONE);
      nextImg.setVisibility(View.VISIBLE);
      //1,下一首
      if (recordsBean.isNext()) {
        nextImg.setImageResource(R.drawable.liebiao_next);
      } else {
        // Role keys 6 and 7 see the return icon only while freedom play is on and otherwise lose
        // the button; every other role always sees it with the return icon.
        int roleType = RoomManager.getInstance().getUserRole().getRoleKey();
        if (roleType == 6 || roleType == 7) {
          if (MusicManager.getInstance().isPlayFreedom()) {
            nextImg.setImageResource(R.drawable.liebiao_fanhui);
          } else {
            nextImg.setVisibility(View.GONE);
          }
        } else {
          nextImg.setVisibility(View.VISIBLE);
          nextImg.setImageResource(R.drawable.liebiao_fanhui);
        }
      }
    }

    // An icon view starts a wave thread when its row plays. Non-playing rows call stop(), which
    // ends the thread, because recycled views may still be animating.
    if (recordsBean.isPlaying()) {
      // A new thread is created only when the icon holds none; if one is already attached, only
      // the running flag is set.
      if (!icon.running) {
        if (icon.thread == null) {
          icon.waveRunnable = icon.new WaveRunnable();
          icon.thread = new Thread(icon.waveRunnable);
          icon.thread.start();
        }
        icon.running = true;
      }
    } else {
      icon.stop();
    }
  }
}
