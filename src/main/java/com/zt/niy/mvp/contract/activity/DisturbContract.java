package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.IFeedbackView;

/**
 * View of the do-not-disturb screen, the view type its presenter is bound to.
 */
public interface DisturbContract extends IFeedbackView {
}
