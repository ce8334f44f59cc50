/*
 * Lists local music files with name, singer and a selection checkmark. A song counts as selected
 * when its file path equals that of any song in selectedMusic, or when the bean's own selected
 * flag is already set. Taps on the row root go to the adapter's child-click listener, which is
 * registered elsewhere.
 */
package com.zt.niy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.Music;

import java.util.List;

public class LocalMusicAdapter extends BaseQuickAdapter {
    private Context context;

    /**
     * Public so callers can change it; entries are matched by getFilePath(), which must be
     * non-null on the bound item.
     */
    public List<Music.RecordsBean> selectedMusic;

    public LocalMusicAdapter(Context context, List<Music.RecordsBean> list, List<Music.RecordsBean> selectedMusic) {
        super(R.layout.item_local_music, list);
        this.context = context;
        this.selectedMusic = selectedMusic;
    }


    @Override
    public void convert(BaseViewHolder helper, Object item) {
        Music.RecordsBean recordsBean = (Music.RecordsBean) item;
        if (selectedMusic != null) {
            for (int i = 0; i < selectedMusic.size(); i++) {
                if (recordsBean.getFilePath().equals(selectedMusic.get(i).getFilePath())) {
                    // The flag is only ever set to true here, never cleared, so a song that leaves
                    // selectedMusic still shows as checked unless the caller resets the flag.
                    recordsBean.setSelected(true);
                }
            }
        }
        helper.setText(R.id.item_localMusic_name, recordsBean.getMusicFileName())
                .setText(R.id.item_localMusic_singer,recordsBean.getMusicSinger())
                .setImageResource(R.id.item_localMusic_select, recordsBean.isSelected() ? R.drawable.maiwei_xuanzhong : R.drawable.ssdk_oks_classic_check_default)
                .addOnClickListener(R.id.item_localMusic_root);
    }

}
