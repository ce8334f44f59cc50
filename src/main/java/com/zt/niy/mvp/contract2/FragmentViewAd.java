/*
 * Fragment view contract that adds no methods to FragmentView.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;

public interface FragmentViewAd extends FragmentView {
}
