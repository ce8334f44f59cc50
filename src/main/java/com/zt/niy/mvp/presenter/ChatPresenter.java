/*
 * Chat presenter over an IChatView that adds nothing beyond BasePresenter except an empty onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IChatPresenter;
import com.zt.niy.mvp.contract.IChatView;

public class ChatPresenter extends BasePresenter<IChatView> implements IChatPresenter {

    @Override
    public void onStart() {
    }

}
