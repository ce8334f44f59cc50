/*
 * Presenter binding the house owner apply rule view to its contract; its onStart hook does
 * nothing.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.activity.HouseOwnerApplyRuleContract;
import com.zt.niy.mvp.contract.activity.HouseOwnerApplyRuleView;

public final class HouseOwnerApplyRulePresenter extends BasePresenter<HouseOwnerApplyRuleView> implements HouseOwnerApplyRuleContract {
    @Override
    public final void onStart() {
    }
}
