/*
 * Activity view contract with no methods beyond ActivityView.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IRoomNoticeView extends ActivityView {
}
