/*
 * Presenter for the dynamic-comment view, with an empty onStart; the comment, reply and like
 * callbacks hold it and reach the view through getView().
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.DynamicCommentContract;

/**
 * 动态评论
 */
public final class DynamicCommentPresenter extends BasePresenter<DynamicCommentContract.DynamicCommentView> implements DynamicCommentContract.DynamicCommentPresenter {

    @Override
    public void onStart() {

    }
}
