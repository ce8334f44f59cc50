/*
 * View contract for a fragment; it adds nothing to FragmentView.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;

public interface FragmentViewL extends FragmentView {
}
