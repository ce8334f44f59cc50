package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * View type of the house owner apply rule presenter; it adds no callbacks.
 */
public interface HouseOwnerApplyRuleView extends ActivityView {
}
