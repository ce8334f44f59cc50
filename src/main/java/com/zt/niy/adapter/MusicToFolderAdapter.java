/*
 * Binds each MusicFolder to an item_my_music row showing its name and its song count followed by
 * 首. It always hides the row's more button, so unlike the other adapter on this layout, no row
 * offers a per-folder action.
 */
package com.zt.niy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.MusicFolder;

import java.util.List;

public class MusicToFolderAdapter extends BaseQuickAdapter<MusicFolder, BaseViewHolder> {
   private Context context;

   public MusicToFolderAdapter(Context context, List<MusicFolder> data) {
      super(R.layout.item_my_music, data);
      this.context = context;
   }

   @Override
   public void convert(BaseViewHolder helper, MusicFolder item) {
      helper.setText(R.id.item_myMusic_name, item.getMineMusicName()).setText(R.id.item_myMusic_num, item.getCount() + "首")
            .setVisible(R.id.item_myMusic_more, false);
   }
}
