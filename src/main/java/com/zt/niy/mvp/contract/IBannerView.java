/*
 * Activity view with no added callbacks; CertificationCompleteView extends it.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IBannerView extends ActivityView {
}
