/*
 * Binds music records of a folder to item_folder_music rows as "name - singer", uploader and size.
 * The row shows a hot or a local badge depending on the music type. Taps on the delete view are
 * not handled here but passed to the adapter's item-child click listener, which the owning screen
 * registers.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.Music;

import java.util.List;

public class MusicFolderDetailAdapter extends BaseQuickAdapter {

  private Context context;

  public MusicFolderDetailAdapter(Context context, List<Music.RecordsBean> data) {
    super(R.layout.item_folder_music, data);
    this.context = context;
  }

  @Override
  public void convert(BaseViewHolder helper, Object item) {
    Music.RecordsBean recordsBean = (Music.RecordsBean) item;
    // A null record leaves the row's views as they were, with no click registration.
    if (recordsBean != null) {
      helper
          .setText(
              R.id.item_folderMusic_name,
              recordsBean.getMusicFileName() + " - " + recordsBean.getMusicSinger())
          .setText(R.id.item_folderMusic_updateBy, "上传者:" + recordsBean.getMusicUploader())
          .setText(R.id.item_folderMusic_size, "  大小:" + recordsBean.getMusicSize())
          .addOnClickListener(R.id.item_folderMusic_del);

      View hot = helper.getView(R.id.item_folderMusic_hot);
      View local = helper.getView(R.id.item_folderMusic_local);
      // Type 3 shows only the local badge, and every other type shows only the hot badge; for
      // example type 1 yields hot visible, local gone.
      hot.setVisibility(recordsBean.getMusicType() == 3 ? View.GONE : View.VISIBLE);
      local.setVisibility(recordsBean.getMusicType() == 3 ? View.VISIBLE : View.GONE);
    }
  }
}
