/*
 * Lists search results that can be added to a folder, sharing selection state with
 * MusicSearchToFolderActivity through its selectedMusic collection. Each row shows either the add
 * button or the added marker, depending on whether that collection contains the record. Tapping
 * add puts the record into the collection and flips that row at once.
 */
package com.zt.niy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MusicSearchToFolderActivity;
import com.zt.niy.retrofit.entity.Music;

import java.util.List;

public class MusicSearchToFolderAdapter extends BaseQuickAdapter {

  MusicSearchToFolderActivity activity;
  private List<Music.RecordsBean> folderMusics;

  public MusicSearchToFolderAdapter(
      MusicSearchToFolderActivity activity,
      List<Music.RecordsBean> searchMusicRecords,
      List<Music.RecordsBean> folderMusics) {
    super(R.layout.item_music_search_folder, searchMusicRecords);
    this.activity = activity;
    this.folderMusics = folderMusics;
  }

  @Override
  public void convert(final BaseViewHolder helper, Object item) {
    final Music.RecordsBean bean = (Music.RecordsBean) item;
    helper
        .setText(R.id.item_musicSearch_name, bean.getMusicFileName() + " - " + bean.getMusicSinger())
        .setText(R.id.item_musicSearch_updateBy, "上传者:" + bean.getMusicUploader())
        .setText(R.id.item_musicSearch_size, "  大小:" + bean.getMusicSize());
    // Membership relies on the collection's contains, so it follows however RecordsBean defines
    // equality.
    boolean added = activity.selectedMusic.contains(bean);
    helper
        .setVisible(R.id.item_musicSearch_play, !added)
        .setVisible(R.id.item_musicSearch_added, added);

    helper.setOnClickListener(
        R.id.item_musicSearch_play,
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The selection lives in the activity, so rebinding a recycled row restores the right
            // state; the row is switched by hand here because no notify call follows the add.
            activity.selectedMusic.add(bean);
            helper
                .setVisible(R.id.item_musicSearch_play, false)
                .setVisible(R.id.item_musicSearch_added, true);
          }
        });
  }
}
