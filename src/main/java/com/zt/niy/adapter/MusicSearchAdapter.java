/*
 * Binds music search results to item_music_search rows as "name - singer", uploader and size text.
 * It registers no click targets or badges. A null record throws on the first getter.
 */
package com.zt.niy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.Music;

import java.util.List;

public class MusicSearchAdapter extends BaseQuickAdapter {

    private Context context;

    public MusicSearchAdapter(Context context, List<Music.RecordsBean> data) {
        super(R.layout.item_music_search, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        Music.RecordsBean recordsBean = (Music.RecordsBean) item;
        helper.setText(R.id.item_musicSearch_name, recordsBean.getMusicFileName() + " - " +
                recordsBean.getMusicSinger())
                .setText(R.id.item_musicSearch_updateBy, "上传者:" + recordsBean.getMusicUploader())
                .setText(R.id.item_musicSearch_size, "  大小:" + recordsBean.getMusicSize());
    }
}
