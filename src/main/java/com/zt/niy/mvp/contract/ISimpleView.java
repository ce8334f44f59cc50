/*
 * Activity view with no added callbacks; AgreementView extends this type.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface ISimpleView extends ActivityView {
}
