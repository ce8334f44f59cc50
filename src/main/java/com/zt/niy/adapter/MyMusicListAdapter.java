/*
 * Binds each MusicFolder to an item_my_music row with its name and song count. It registers the
 * more button for child clicks, so the host's listener can act on the tapped folder.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.MusicFolder;

import java.util.List;

public class MyMusicListAdapter extends BaseQuickAdapter<MusicFolder, BaseViewHolder> {
   private Context context;

   public MyMusicListAdapter(Context context, List<MusicFolder> data) {
      super(R.layout.item_my_music, data);
      this.context = context;
   }

   @Override
   public void convert(BaseViewHolder helper, MusicFolder item) {
      // The more button shows only for folders whose remarks are empty, and the divider line is
      // hidden on the first row (adapter position 0).
      helper.setText(R.id.item_myMusic_name, item.getMineMusicName())
            .setText(R.id.item_myMusic_num, item.getCount() + "首")
            .setVisible(R.id.item_myMusic_more, TextUtils.isEmpty(item.getRemarks()))
            .addOnClickListener(R.id.item_myMusic_more)
            .setVisible(R.id.item_myMusic_line, helper.getAdapterPosition() != 0);
   }
}
