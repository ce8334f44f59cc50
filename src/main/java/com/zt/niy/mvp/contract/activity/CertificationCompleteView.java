package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.IBannerView;

/**
 * View of the certification-complete screen, the view type its presenter is bound to.
 */
public interface CertificationCompleteView extends IBannerView {
}
