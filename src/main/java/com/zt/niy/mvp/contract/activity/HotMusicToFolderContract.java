package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.MusicContract2;

public interface HotMusicToFolderContract {

    /**
     * The hot-music picker: showMusic and loadData.
     */
    interface HotMusicToFolderView extends MusicContract2.View2 {
    }
}
