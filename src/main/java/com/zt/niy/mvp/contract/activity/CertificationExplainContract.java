package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.DetailViewContract;

/**
 * View of the real-name explanation screen, the view type its presenter is bound to.
 */
public interface CertificationExplainContract extends DetailViewContract {
}
