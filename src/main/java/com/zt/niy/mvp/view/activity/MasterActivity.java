/*
 * Builds the student-integral screen. The base class gets the layout id from getLayoutId and the
 * injector hook from injectComponent, which passes this activity to the component so it can supply
 * the presenter. initTitle sets up the back-arrow title bar. The three figures reach the screen
 * only through showIntegral, the ShareContract.ShareView callback, which writes them into the
 * bound text views.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.ShareContract;
import com.zt.niy.mvp.presenter.MasterInfoPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

/**
 * 收徒: the integral earned from students, in total and today, and the number of students. The
 * presenter loads them on start.
 */
public class MasterActivity extends BaseActivity<MasterInfoPresenter> implements ShareContract.ShareView {

    @BindView(R.id.title_master)
    DefaultTitleLayout title;
    @BindView(R.id.tv_all_master)
    TextView tvAll;
    @BindView(R.id.tv_today_master)
    TextView tvToday;
    @BindView(R.id.tv_student_master)
    TextView tvStudent;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_master;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        // The setters chain on the title layout. Only the left icon does anything: it finishes the
        // activity. The right-click callback is left empty.
        title.setLeftIcon(R.drawable.fanhui_all)
                .setTitleText("收徒")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
    }

    /**
     * Nothing is read from the bundle. The text views keep their layout contents until
     * showIntegral is called.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
    }

    @Override
    public final void showIntegral(String integralNumAll, String integralNumToday, String studentNum) {
        tvAll.setText(integralNumAll);
        tvToday.setText(integralNumToday);
        tvStudent.setText(studentNum);
    }
}
