/*
 * Binds nothing: it passes layout id 0 to the base adapter, and convert leaves every row as
 * created.
 */
package com.zt.niy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PersonalPhotoAlbumAdapter extends BaseQuickAdapter {
    protected PersonalPhotoAlbumAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {

    }
}
