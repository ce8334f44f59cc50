/*
 * Declares a presenter subtype that adds no methods, and an activity view with three callbacks
 * that each take a PersonalInformationModel, plus one that takes a message string; the interface
 * itself sets no order in which implementers must see these calls.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.PersonalInformationModel;

public interface PersonalInfoContract2 {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    interface View2 extends ActivityView {
        void showPersonalInfo(PersonalInformationModel personalInformationModel);
        void updatePersonalInfo(PersonalInformationModel personalInformationModel);
        void showMessage(String msg);
        void saveInfo(PersonalInformationModel personalInformationModel);

    }
}
