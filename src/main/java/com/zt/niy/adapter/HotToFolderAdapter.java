/*
 * Lists hot songs so the user can add them to a folder. Each row either shows an add icon or an
 * "added" mark, depending on whether its id is in selectedIds. A tap writes straight into the host
 * AddHotMusicToFolderActivity: it adds the song to its selectedMusic list and to its hotMusicIds
 * string, updates the count label and enables the complete button. The adapter and the activity
 * therefore share that state.
 */
package com.zt.niy.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.AddHotMusicToFolderActivity;
import com.zt.niy.retrofit.entity.Music;

import java.util.List;

public class HotToFolderAdapter extends BaseQuickAdapter {

    AddHotMusicToFolderActivity activity;
    /**
     * Ids that are shown as already added whenever a row is bound; null means no row starts out as
     * added.
     */
    public String[] selectedIds;

    public HotToFolderAdapter(AddHotMusicToFolderActivity activity, List<Music.RecordsBean> list, String[] selectedIds) {
        super(R.layout.item_music_search, list);
        this.activity = activity;
        this.selectedIds = selectedIds;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        final Music.RecordsBean bean = (Music.RecordsBean) item;
        // Every row is first reset to the add-icon state, so a recycled holder never keeps the
        // "added" mark from another song.
        helper.setText(R.id.item_musicSearch_name, bean.getMusicFileName() + " - " + bean.getMusicSinger())
                .setTextColor(R.id.item_musicSearch_name, activity.getResources().getColor(R.color.color_333333))
                .setText(R.id.item_musicSearch_updateBy, "上传者:" + bean.getMusicUploader())
                .setTextColor(R.id.item_musicSearch_updateBy, activity.getResources().getColor(R.color.color_50666666))
                .setText(R.id.item_musicSearch_size, "  大小:" + bean.getMusicSize())
                .setTextColor(R.id.item_musicSearch_size, activity.getResources().getColor(R.color.color_50666666))
                .setImageResource(R.id.item_musicSearch_play, R.drawable.gedan_tianjia)
                .setVisible(R.id.item_musicSearch_play, true)
                .setVisible(R.id.item_musicSearch_added, false);

        if (selectedIds != null) {
            for (int i = 0; i < selectedIds.length; i++) {
                // bean.getId() must be non-null. A match switches the row to the "added" mark.
                if (bean.getId().equals(selectedIds[i])) {
                    helper.setVisible(R.id.item_musicSearch_play, false);
                    helper.setVisible(R.id.item_musicSearch_added, true);
                }
            }
        }

        helper.setOnClickListener(R.id.item_musicSearch_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectedMusic.add(bean);
                // hotMusicIds is a comma-joined list: "a" plus "b" gives "a,b". It must be
                // non-null. Wrapping both sides in commas makes contains match whole ids only.
                if (!("," + activity.hotMusicIds + ",").contains("," + bean.getId() + ",")) {
                    if (!TextUtils.isEmpty(activity.hotMusicIds)) {
                        activity.hotMusicIds += ",";
                    }
                    activity.hotMusicIds += bean.getId();
                }
                // The label counts newly selected songs plus activity.musicCount; for example, 2
                // selected and 5 existing shows 7.
                activity.mNum.setText("已添加 " + (activity.selectedMusic.size() + activity.musicCount) + " 首歌曲");
                activity.mComplete.setEnabled(true);
                activity.mComplete.setTextColor(activity.getResources().getColor(R.color.color_714ca4));

                // The row switches to the added state right away, without waiting for
                // notifyDataSetChanged.
                helper.setVisible(R.id.item_musicSearch_play, false);
                helper.setVisible(R.id.item_musicSearch_added, true);
            }
        });
    }
}
