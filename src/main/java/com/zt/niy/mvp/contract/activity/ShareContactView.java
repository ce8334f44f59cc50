package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.page.IFamilyView;

/**
 * View of the share-contact screen, the view type its presenter is bound to.
 */
public interface ShareContactView extends IFamilyView {
}
