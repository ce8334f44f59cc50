package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.IMessageView;

/**
 * View of the bound-phone detail screen, the view type its presenter is bound to.
 */
public interface BindingPhoneDetailView extends IMessageView {
}
