/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view whose
 * callback receives a list of the nested Music.RecordsBean type rather than whole Music objects.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.Music;

import java.util.List;

public interface MusicRecordsContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void loadData();
        void showRecords(List<Music.RecordsBean> records);
    }
}
