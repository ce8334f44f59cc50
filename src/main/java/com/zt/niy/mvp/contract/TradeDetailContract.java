/*
 * Declares a loading callback and one delivering an NTradeDetail list with a hasMore flag; the
 * presenter interface adds nothing to Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.NTradeDetail;

import java.util.List;

public interface TradeDetailContract {

    interface TradeDetailView extends ActivityView {

        void showLoading();

        void showTradeDetails(List<NTradeDetail> tradeDetails, boolean hasMore);
    }


    interface TradeDetailPresenter extends Presenter {

    }

}
