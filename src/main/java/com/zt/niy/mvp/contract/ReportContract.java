/*
 * Declares an error callback taking a code and message and a submitReport method on the view
 * taking six strings; the presenter adds nothing.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;

public interface ReportContract {

    interface ReportView extends ActivityView {

        void showError(int code, String msg);

        void submitReport(String uid, String roomId, String msg, String remark, String fileUrl, String mobile);

    }

    interface ReportPresenter extends Presenter {

    }

}
