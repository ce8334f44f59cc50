/*
 * Builds a list of music entries from the device's media store. queryLocalMusic queries the audio
 * rows flagged as music and copies name, id, artist, path, duration and size into a
 * Music.RecordsBean. It tags each entry as local music, together with the signed-in user's head
 * image and nickname read from stored preferences.
 */
package com.zt.niy.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Music;

import java.util.ArrayList;
import java.util.List;

public final class MusicLoader {

    /**
     * 读取本地乐库
     */
    public static List<Music.RecordsBean> queryLocalMusic(Context context) {
        // The list stays empty when the query returns no cursor or no rows.
        List<Music.RecordsBean> audioList = new ArrayList<>();
        // 使用ContentResolver进行查找，指定查询Uri
        ContentResolver resolver = context.getContentResolver();
        // The null projection returns every column. IS_MUSIC is used as the selection filter, so
        // only music rows are returned.
        Cursor cursor = resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                MediaStore.Audio.Media.IS_MUSIC + " != 0",
                null,
                null
        );

        // 检查游标是否为空
        if (cursor != null) {
            try {
            while (cursor.moveToNext()) {
                Music.RecordsBean audio = new Music.RecordsBean();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent; the
                // exception leaves the method after the finally block closes the cursor.
                audio.setMusicFileName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));//获取音频文件名
                audio.setId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));//获取音频文件id
                audio.setMusicSinger(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));//获取音频作者
                audio.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));//获取音频路径
                // MediaStore DURATION is in milliseconds.
                audio.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));//获取音频时长
                // Type 3 marks the entry as local. The stored access token JSON is parsed again
                // for each row to fill in the head image and nickname.
                audio.setMusicType(3);//音乐类型：本地音乐
                //头像，头像默认图片节点，昵称
                AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
                audio.setHeadImageDefaultPic(accessTokenInfo.getUserAndRoomInfo().getHeadImageDefaultPic());
                audio.setNickName(accessTokenInfo.getUserAndRoomInfo().getNickName());
                // SIZE is in bytes and is divided by 1024 twice with truncation, so 5767168 bytes
                // gives "5M".
                audio.setMusicSize(Long.toString(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)) / 1024 / 1024) + "M");//获取音频大小
                audioList.add(audio);
            }
            } finally {
                // Closing in finally releases the cursor even when a column lookup throws.
                cursor.close();
            }
        }
        JSON.toJSONString(audioList);
        return audioList;
    }
}
