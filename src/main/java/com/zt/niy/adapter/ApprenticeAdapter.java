/*
 * Shows apprentice entries, each row displaying the nickname and the login name prefixed with
 * "ID：".
 */
package com.zt.niy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.Apprentice;

//收徒列表
public class ApprenticeAdapter extends BaseQuickAdapter<Apprentice,BaseViewHolder> {
    @Override
    public void convert( BaseViewHolder helper, Apprentice item) {
        // setText returns the holder, so both labels are set in one chain.
        helper.setText(R.id.tv_name_apprentice,item.getNickName())
                .setText(R.id.tv_id_apprentice,("ID："+item.getLoginName()));
    }

    protected ApprenticeAdapter() {
        super(0);
    }
}
