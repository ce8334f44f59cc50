/*
 * Declares view callbacks for loading, a single DynamicComment, a DynamicRecomment passed with an
 * int named is, and a comment count; the presenter adds nothing beyond Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.DynamicComment;
import com.zt.niy.retrofit.entity.DynamicRecomment;

public interface DynamicCommentContract {

    interface DynamicCommentView extends ActivityView {

        void showLoading();

        void showComment(DynamicComment comment);

        void showRecomment(DynamicRecomment recomment, int is);

        void showCommentCount(int count);
    }

    interface DynamicCommentPresenter extends Presenter {

    }

}
