/*
 * Feedback screen: the user types a message, and the send button posts it through
 * RetrofitManager's API, with a ConfirmObserver tied to the LoadingPresenter handling the result.
 * onConfirm is the view-contract callback that empties the input and thanks the user. The title
 * bar's right action opens a chat with the customer-service account.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.ConfirmContract;
import com.zt.niy.mvp.presenter.ConfirmObserver;
import com.zt.niy.mvp.presenter.LoadingPresenter;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.widget.DefaultTitleLayout;

public class OpinionActivity extends BaseActivity<LoadingPresenter> implements ConfirmContract.ConfirmView {

    @BindView(R.id.title_opinion)
    DefaultTitleLayout title;
    @BindView(R.id.act_opinion_et)
    EditText mEt;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

    }

    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all).setTitleText("意见反馈").setRightText("在线客服").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The chat opens only while the NIM client is logged in, and otherwise the tap
                // does nothing; debug builds use a separate service account.
                if (NIMClient.getStatus() == StatusCode.LOGINED) {
                    if (AppUtils.isAppDebug()) {
                        NimUIKit.startP2PSession(context, Constant.NY_SERVICE_ID_DEBUG);
                    }else {
                        NimUIKit.startP2PSession(context, Constant.NY_SERVICE_ID);
                    }
                }
            }
        });
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick({R.id.act_opinion_send})
    public void onClick() {
        // The input is trimmed so that text made only of spaces counts as empty and gets a prompt
        // instead of being sent.
        String str = mEt.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showShort("请写下你的问题或意见");
        } else {
            LoadingPresenter loadingPresenter = presenter;
            RetrofitManager.getInstance();
            ConfirmObserver observer = new ConfirmObserver(loadingPresenter);
            // submit the feedback and report the result to the presenter
            RetrofitManager.getApi().postOpinion(str).compose(new SchedulerTransformer()).compose(new ResultTransformer()).subscribe(observer);
        }
    }

    @Override
    public final void onConfirm() {
        // Emptying the box leaves the form ready for new feedback.
        mEt.setText("");
        ToastUtils.showShort("感谢你的反馈，我们将及时为你解决");
    }
}
