/*
 * View contract of an activity page; it adds nothing to ActivityView.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IGiftView extends ActivityView {
}
