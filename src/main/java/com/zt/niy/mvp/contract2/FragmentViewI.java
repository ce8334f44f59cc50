/*
 * Fragment view contract declaring no members beyond FragmentView.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;

public interface FragmentViewI extends FragmentView {
}
