/*
 * Activity view with no callbacks of its own; CertificationExplainContract extends it.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface DetailViewContract extends ActivityView {
}
