package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.page.IPrivacyView;

/**
 * View of the task screen, the view type its presenter is bound to.
 */
public interface TaskView extends IPrivacyView {
}
