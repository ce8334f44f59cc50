/*
 * Fetches daily, weekly or monthly rankings for a room and pushes them to the view. Each load
 * method builds its own subscriber: start shows a loading indicator, completed hides it, and
 * success passes the RankingBean with a period index of 0 for daily, 1 for weekly and 2 for
 * monthly. The request observable goes through SchedulerTransformer and then ErrorHandler before
 * it is subscribed. Failures fall to the base subscriber's handling.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.RankingContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.RankingBean;

public final class RankingPresenter extends BasePresenter<RankingContract.View2> implements RankingContract.Presenter {

	@Override
	public final void onStart() {
	}
	
	/**
	 * The view can tell the results apart only by the second argument to showRanking, so the three
	 * methods must keep their distinct indices.
	 */
	public final void loadDailyRanking(int roomId) {
		RetrofitManager.getInstance();
		final BaseEntityResponseSubscriber subscriber = new BaseEntityResponseSubscriber() {
			@Override
			public final void success(final Object obj) {
				final RankingBean rankingBean = (RankingBean) obj;
				if (null != getView()) {
					getView().showRanking(rankingBean, 0);
				}
			}
			
			@Override
			public final void start() {
				super.start();
				if (null != getView()) {
					getView().showLoading();
				}
			}
			
			@Override
			public final void completed() {
				super.completed();
				if (null != getView()) {
					getView().hideLoading();
				}
			}
		};
		
		// subscribe comes last, after the subscriber and its view callbacks exist; the two compose
		// calls apply in the order written.
		RetrofitManager.createApi().fetchDailyRanking(roomId).compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(subscriber);
	}
	
	public final void loadWeeklyRanking(int roomId) {
		RetrofitManager.getInstance();
		final BaseEntityResponseSubscriber subscriber = new BaseEntityResponseSubscriber() {
			@Override
			public final void success(final Object obj) {
				final RankingBean rankingBean = (RankingBean) obj;
				if (null != getView()) {
					getView().showRanking(rankingBean, 1);
				}
			}
			
			@Override
			public final void start() {
				super.start();
				if (null != getView()) {
					getView().showLoading();
				}
			}
			
			@Override
			public final void completed() {
				super.completed();
				if (null != getView()) {
					getView().hideLoading();
				}
			}
		};
		
		// Same chain as the daily load; only the API call and the index 1 differ.
		RetrofitManager.createApi().fetchWeeklyRanking(roomId).compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(subscriber);
	}
	
	public final void loadMonthlyRanking(int roomId) {
		RetrofitManager.getInstance();
		final BaseEntityResponseSubscriber subscriber = new BaseEntityResponseSubscriber() {
			@Override
			public final void success(final Object obj) {
				final RankingBean rankingBean = (RankingBean) obj;
				if (null != getView()) {
					getView().showRanking(rankingBean, 2);
				}
			}
			
			@Override
			public final void start() {
				super.start();
				if (null != getView()) {
					getView().showLoading();
				}
			}
			
			@Override
			public final void completed() {
				super.completed();
				if (null != getView()) {
					getView().hideLoading();
				}
			}
		};
		
		// Same chain again for the monthly period, with index 2 passed to showRanking.
		RetrofitManager.createApi().fetchMonthlyRanking(roomId).compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(subscriber);
	}
}
