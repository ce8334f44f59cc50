/*
 * Fetches the header info for a person page and a paged list of covers, and hands each result to
 * the attached view. Both requests go through the API with scheduler and error-handling
 * transformers. Covers come with a flag that is true only for page 1.
 */
package com.zt.niy.mvp.presenter2;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zt.niy.mvp.contract2.PersonHeadContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.PersonHeadInfo;
import com.zt.niy.retrofit.response.PageResponse;

import java.util.HashMap;

import okhttp3.RequestBody;

public final class PersonInfoPresenter extends BasePresenter<PersonHeadContract.View2> implements PersonHeadContract.Presenter {

    public void loadPersonHead() {
        BaseEntityResponseSubscriber callback  = new BaseEntityResponseSubscriber() {
            @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
            public void success(Object responseEntity) {
                // The cast is unchecked, and a null info is still passed to the view.
                PersonHeadInfo info = (PersonHeadInfo) responseEntity;
                if (PersonInfoPresenter.this.getView() != null) {
                    PersonInfoPresenter.this.getView().showHeadInfo(info);
                }
            }
        };
        RetrofitManager.getInstance();
        RetrofitManager.getApi().getPersonHead().compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(callback);
    }

    public void loadPage(final int page) {
        BaseEntityResponseSubscriber callback = new BaseEntityResponseSubscriber() {
            @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
            public void success(Object responseEntity) {
                PageResponse info = (PageResponse) responseEntity;
                // start comes from the captured page: loadPage(1) gives true and loadPage(2) gives
                // false.
                boolean start = page == 1;
                // Unlike the head request, a null page response is dropped here, so getRecords is
                // never called on null.
                if (PersonInfoPresenter.this.getView() != null && info != null) {
                    PersonInfoPresenter.this.getView().showCovers(info.getRecords(), start);
                }
            }
        };
        RetrofitManager.getInstance();
        GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("pageSize", RetrofitManager.textBody(""));
        // The page number is sent as a decimal text body; page 3 becomes "3".
        map.put("pageNo", RetrofitManager.textBody(String.valueOf(page)));
        RetrofitManager.getApi().getPersonCovers(map).compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(callback);
    }

    @Override
    public void onStart()
    {

    }
}
