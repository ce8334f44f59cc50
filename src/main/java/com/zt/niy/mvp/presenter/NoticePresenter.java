/*
 * Notice presenter over an INoticeView, adding only an empty onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.INoticePresenter;
import com.zt.niy.mvp.contract.INoticeView;

public class NoticePresenter extends BasePresenter<INoticeView> implements INoticePresenter {

    @Override
    public void onStart() {

    }

}
