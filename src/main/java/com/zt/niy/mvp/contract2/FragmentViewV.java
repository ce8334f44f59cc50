/*
 * Fragment view contract that only inherits what FragmentView declares.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;

public interface FragmentViewV extends FragmentView {
}
