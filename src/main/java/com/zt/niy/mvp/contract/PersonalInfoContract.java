/*
 * Declares one view callback delivering a PersonalInformationModel; the presenter interface
 * declares no methods beyond those of Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.PersonalInformationModel;

public interface PersonalInfoContract {

    interface PersonalInfoView extends ActivityView {

        void showPersonalInfo(PersonalInformationModel model);

    }

    interface PersonalInfoPresenter extends Presenter {

    }

}
