package com.zt.niy.mvp.contract.fragment;

import com.zt.niy.mvp.view.fragment.FragmentView;

/**
 * The ranking tab host shows only child pages, so it adds nothing to FragmentView.
 */
public interface RankingView extends FragmentView {
}
