/*
 * Edits the user's personal signature, limited to 35 characters, and shows a live character count.
 * Saving trims the text, rejects empty input, and sends it through RetrofitManager.fetchRoomUser
 * with the presenter's signTextKey, field code 3 and an UpdateSignatureObserver. showTitle hides
 * the progress, shows a confirmation, and hands the new text back to the caller under
 * "signatureChange" with RESULT_OK.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.TitleContract;
import com.zt.niy.mvp.presenter.SignInPresenter;
import com.zt.niy.mvp.presenter.UpdateSignatureObserver;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.widget.DefaultTitleLayout;

/**
 * 个性签名
 */
public class SignatureActivity extends BaseActivity<SignInPresenter> implements TitleContract.View2 {
    @BindView(R.id.title_signature)
    DefaultTitleLayout title;
    @BindView(R.id.et_sign_signature)
    EditText etSign;
    @BindView(R.id.tv_current_signature)
    TextView mMax;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    public final void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all)
                .setTitleText("个性签名")
                .setRightText("保存")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        // Trimming means input made only of spaces is rejected, and the saved text
                        // drops outer spaces even though the counter included them.
                        String result = etSign.getText().toString().trim();
                        if (TextUtils.isEmpty(result)) {
                            ToastUtils.showShort("请输入签名信息!");
                        } else {
                            // The presenter's signTextKey becomes the first argument of the
                            // update, together with the text and the field code.
                            SignInPresenter signPresenter = presenter;
                            RetrofitManager.getInstance();
                            // 3 为签名字段
                            RetrofitManager.fetchRoomUser(signPresenter.signTextKey, result, 3, new UpdateSignatureObserver(signPresenter, result));
                        }
                    }
                });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // This caps the content at 35 characters, and pasted text is cut to fit. The override only
        // delegates, so it works exactly like a plain LengthFilter.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(35) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };

        etSign.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for an Enter key event marks it as handled here. IME actions that
                // come with a null event return false and keep their default handling.
                return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included, e.g. "hi " shows 3.
                mMax.setText(s.toString().length() + "");
            }
        });
        // The watcher above still runs for every edit the filter lets through, so the counter
        // never goes past 35.
        etSign.setFilters(new InputFilter[]{lengthFilter});
    }

    @Override
    public final void injectComponent(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public final void showTitle(String data) {
        hideProgress();
        ToastUtils.showShort("修改签名成功！");
        Intent intent = new Intent();
        // The caller reads the new signature back under "signatureChange".
        intent.putExtra("signatureChange", data);
        setResult(RESULT_OK, intent);
        finish();
    }

}
