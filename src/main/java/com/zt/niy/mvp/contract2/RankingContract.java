/*
 * Pairs an empty presenter contract with a fragment view that receives a ranking result plus an
 * int type.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.presenter2.PresenterContract;
import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.RankingBean;

public interface RankingContract {

    interface Presenter extends PresenterContract {
    }


    interface View2 extends FragmentView {
        void showRanking(RankingBean rankingBean, int type);
    }
}
