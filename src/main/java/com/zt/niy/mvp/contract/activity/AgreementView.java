package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.ISimpleView;

/**
 * View of the agreement screen, the view type its presenter is bound to.
 */
public interface AgreementView extends ISimpleView {
}
