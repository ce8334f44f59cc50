/*
 * Shows the signed-in user's profile page inside MainActivity and sends taps on its rows to other
 * screens. Profile data reaches showUserInfo, which fills the bound views. A SyncEvent posted on
 * EventBus triggers a fresh user-info request whose UserInfoCallback is built on the presenter.
 * Tapping the version row requests version info for the installed version code, and showVersion
 * then either starts the update flow or shows an UpdateCompleteDialog. Status bar styling comes
 * from the host activity's ImmersionBar, and EventBus registration runs from onCreate to
 * onDestroy.
 */
package com.zt.niy.mvp.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.ui.UIActivity;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.zt.niy.R;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.ExitEvent;
import com.zt.niy.event.SyncEvent;
import com.zt.niy.mvp.contract2.UserVersionContract;
import com.zt.niy.mvp.presenter2.UserInfoCallback;
import com.zt.niy.mvp.presenter2.UserVersionPresenter;
import com.zt.niy.mvp.presenter2.VersionCallback;
import com.zt.niy.mvp.view.activity.DressActivity;
import com.zt.niy.mvp.view.activity.InviteActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.MasterActivity;
import com.zt.niy.mvp.view.activity.MyBagActivity;
import com.zt.niy.mvp.view.activity.MyGiftsActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.MyLevelActivity;
import com.zt.niy.mvp.view.activity.MyTidingsActivity;
import com.zt.niy.mvp.view.activity.NRechargeActivity;
import com.zt.niy.mvp.view.activity.OpinionActivity;
import com.zt.niy.mvp.view.activity.PlaymateActivity;
import com.zt.niy.mvp.view.activity.PointActivity;
import com.zt.niy.mvp.view.activity.RoomServiceActivity;
import com.zt.niy.mvp.view.activity.SettingActivity;
import com.zt.niy.mvp.view.activity.TaskActivity;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.UserInfo;
import com.zt.niy.retrofit.entity.VersionInfo;
import com.zt.niy.widget.UpdateCompleteDialog;
import com.zt.niy.widget.UpdateDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the View2 side of UserVersionContract. The presenter is injected through inject and
 * is read as the inherited presenter field in click and onEvent.
 */
public class MineFragment extends BaseMvpFragment<UserVersionPresenter> implements UserVersionContract.View2 {


    @BindView(R.id.frag_mine_tv_id)
    TextView mTvId;

    @BindView(R.id.frag_mine_pb)
    ProgressBar mPb;

    @BindView(R.id.tv_user_name)
    TextView tvName;
    @BindView(R.id.tv_dynamic_mine)
    TextView tvDynamic;
    @BindView(R.id.tv_attention_mine)
    TextView tvAttention;
    @BindView(R.id.tv_fans_mine)
    TextView tvFans;

    @BindView(R.id.frag_mine_currentLv)
    TextView mCurrentLv;
    @BindView(R.id.frag_mine_nextLv)
    TextView mNextLv;
    @BindView(R.id.frag_mine_level_bg)
    View mLevelBg;
    @BindView(R.id.frag_mine_experience)
    TextView mTvExperience;
    @BindView(R.id.tv_mycoin)
    TextView tvMyCoin;

    @BindView(R.id.circleImageView)
    CircleImageView cIvHead;
    /**
     * Spacer handed to ImmersionBar.statusBarView in onViewCreated; nothing else here touches it.
     */
    @BindView(R.id.view)
    View adapterView;
    @BindView(R.id.tv_integration)
    TextView tvIntegration;
    /**
     * Borrowed from the host activity in onAttach, so it is null whenever the activity has not set
     * its immersionBar; both places that use it check for null first.
     */
    private ImmersionBar mImmersionBar;
    private MainActivity mActivity;

    /**
     * Shown only when getHouserFlag() is 1 (see showUserInfo); it is also the click target for
     * room management.
     */
    @BindView(R.id.act_mine_roomowner)
    View mRlRoomService;

    /**
     * Tapping this row starts a version check; the callbacks set up in showVersion switch its
     * clickability off and back on.
     */
    @BindView(R.id.rl_version_mine)
    RelativeLayout rlVersion;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast makes MainActivity the only possible host; attaching to any other Context
        // throws ClassCastException here.
        this.mActivity = (MainActivity) context;
        mImmersionBar = mActivity.immersionBar;
    }

    @Override
    public final void init2(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // statusBarView is given adapterView so the layout's top spacer takes the status bar area.
        if (mImmersionBar != null)
            mImmersionBar.statusBarDarkFont(true).statusBarView(adapterView).init();

    }

    @Override
    public final int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the fragment is shown or hidden, where onViewCreated does not run again, so
        // the status bar style is reapplied here, with a white bar colour this time.
        if (!hidden) {
            if (mImmersionBar != null)
                mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so SyncEvent delivery covers the whole fragment
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public final void showUserInfo(UserInfo userInfo) {
        // A null result leaves every view unchanged.
        if (userInfo == null) return;
        // Glide loads the head image asynchronously, using the fragment's context field.
        Glide.with(context).load(userInfo.getHeadImageDefaultPic()).into(cIvHead);
        mTvId.setText("NY账号:" + userInfo.getLoginName());
        // The background tier goes up in steps of ten. Level 35 fails <=10, <=20 and <=30, then
        // matches <=40, giving shape_my_level3. Anything up to 10, including 0 or negative values,
        // gets level0, and anything above 90 gets level9.
        if (userInfo.getPersonalLevel() <= 10) {
            mLevelBg.setBackgroundResource(R.drawable.shape_my_level0);
        } else if (userInfo.getPersonalLevel() <= 20) {
            mLevelBg.setBackgroundResource(R.drawable.shape_my_level1);
        } else if (userInfo.getPersonalLevel() <= 30) {
            mLevelBg.setBackgroundResource(R.drawable.shape_my_level2);
        } else if (userInfo.getPersonalLevel() <= 40) {
            mLevelBg.setBackgroundResource(R.drawable.shape_my_level3);
        } else if (userInfo.getPersonalLevel() <= 50) {
            mLevelBg.setBackgroundResource(R.drawable.shape_my_level4);
        } else if (userInfo.getPersonalLevel() <= 60) {
            mLevelBg.setBackgroundResource(R.drawable.shape_my_level5);
        } else if (userInfo.getPersonalLevel() <= 70) {
            mLevelBg.setBackgroundResource(R.drawable.shape_my_level6);
        } else if (userInfo.getPersonalLevel() <= 80) {
            mLevelBg.setBackgroundResource(R.drawable.shape_my_level7);
        } else if (userInfo.getPersonalLevel() <= 90) {
            mLevelBg.setBackgroundResource(R.drawable.shape_my_level8);
        } else {
            mLevelBg.setBackgroundResource(R.drawable.shape_my_level9);
        }
        mCurrentLv.setText("Lv." + userInfo.getPersonalLevel());
        // The next-level label caps at 100: level 42 shows Lv.43, level 99 shows Lv.100, and level
        // 100 or more also shows Lv.100.
        if (userInfo.getPersonalLevel() >= 100) mNextLv.setText("Lv.100");
        else mNextLv.setText("Lv." + (userInfo.getPersonalLevel() + 1));
        // The text and the bar use the same pair of numbers. With levelSum 250 and nextLevelNum
        // 400, the text reads 250/400 and the bar shows progress 250 out of a max of 400.
        mTvExperience.setText(userInfo.getLevelSum() + "/" + userInfo.getNextLevelNum());
        mPb.setMax(userInfo.getNextLevelNum());
        mPb.setProgress(userInfo.getLevelSum());
        tvName.setText(userInfo.getNickName());
        tvDynamic.setText(userInfo.getMyDynamicNum());
        tvAttention.setText(userInfo.getMyConcernNum());
        tvFans.setText(userInfo.getMyFunsNum());
        // A set dynamic-notify flag is broadcast as an ExitEvent for other subscribers; this
        // fragment does not subscribe to ExitEvent.
        if (userInfo.isDynamicNotifyBool()) EventBus.getDefault().post(new ExitEvent());
        // A null or empty coin string falls back to 0 before the suffix is added; the points
        // string below follows the same rule.
        if (!TextUtils.isEmpty(userInfo.getNyNb())) {
            tvMyCoin.setText(userInfo.getNyNb() + "N币");
        } else {
            tvMyCoin.setText("0N币");
        }
        if (!TextUtils.isEmpty(userInfo.getIntegralSum())) {
            tvIntegration.setText(userInfo.getIntegralSum() + "积分");
        } else {
            tvIntegration.setText("0积分");
        }
        mRlRoomService.setVisibility(userInfo.getHouserFlag() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles exactly the seventeen IDs listed. MineFragment_ViewBinding attaches a debounced
     * listener to each of them and calls this method with the tapped view.
     */
    @OnClick({R.id.act_mine_roomowner, R.id.ll_my_tidings, R.id.ll_attention_mine, R.id.ll_task_mine, R.id.rl_level_mine, R.id.ll_fans_mine
            , R.id.ll_n_recharge, R.id.ll_gift_mine, R.id.ll_bag_mine, R.id.ll_my_dress, R.id.rl_point_mine, R.id.rl_master_mine, R.id.rl_invite_mine, R.id.rl_opinion_mine
            , R.id.rl_setting_mine, R.id.rl_head_mine, R.id.rl_version_mine})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.act_mine_roomowner: // 房管理
                openActivity(RoomServiceActivity.class);
                break;

            case R.id.ll_my_tidings: // 我的动态
                openActivity(MyTidingsActivity.class);
                break;

            case R.id.ll_attention_mine: // 关注
                // Follow and fans both open PlaymateActivity; the currentPage extra (1 here, 2 for
                // fans) is the only difference between the two taps.
                Intent intent2 = new Intent(getActivity(), PlaymateActivity.class);
                intent2.putExtra("currentPage", 1);
                startActivity(intent2);
                break;

            case R.id.ll_task_mine: // 任务
                openActivity(TaskActivity.class);
                break;

            case R.id.rl_level_mine: // 等级
                startActivity(new Intent(getActivity(), MyLevelActivity.class));
                break;

            case R.id.ll_fans_mine: // 粉丝
                Intent intent3 = new Intent(getActivity(), PlaymateActivity.class);
                intent3.putExtra("currentPage", 2);
                startActivity(intent3);
                break;

            case R.id.ll_n_recharge: // N币充值
                openActivity(NRechargeActivity.class);
                break;

            case R.id.ll_gift_mine:
                openActivity(MyGiftsActivity.class);
                break;

            case R.id.ll_bag_mine:
                openActivity(MyBagActivity.class);
                break;

            case R.id.ll_my_dress: // 装扮中心
                startActivity(new Intent(getActivity(), DressActivity.class));
                break;

            case R.id.rl_point_mine:
                openActivity(PointActivity.class);
                break;

            case R.id.rl_master_mine:
                openActivity(MasterActivity.class);
                break;

            case R.id.rl_invite_mine:
                openActivity(InviteActivity.class);
                break;

            case R.id.rl_opinion_mine:
                openActivity(OpinionActivity.class);
                break;

            case R.id.rl_setting_mine:
                openActivity(SettingActivity.class);
                break;

            case R.id.rl_head_mine:
                openActivity(MyInfoActivity.class);
                break;

            case R.id.rl_version_mine:
                // Requests version info keyed by the installed version code. The VersionCallback
                // wraps the presenter, and showVersion is the contract's view method for version
                // results.
                UserVersionPresenter presenter = this.presenter;
                int versionCode = AppUtils.getAppVersionCode();
                RetrofitManager.getInstance();
                RetrofitManager.fetchVersionInfo(versionCode,new VersionCallback(presenter));
                break;
        }

    }


    @Override
    public final void showVersion(final VersionInfo versionInfo) {
        // Only a non-null result with isFlag() true starts the update flow; null or a false flag
        // shows UpdateCompleteDialog instead.
        if (versionInfo != null && versionInfo.isFlag()) {

            com.allenliu.versionchecklib.v2.a_2 versionChecker = com.allenliu.versionchecklib.v2.a_2.a_3.a;
            // The package URL is the only VersionInfo field passed into the library request; the
            // version string, upgrade log and force flag are used by the dialog built below.
            com.allenliu.versionchecklib.v2.a.a_2 downloadBuilder = com.allenliu.versionchecklib.v2.a_2.a(new com.allenliu.versionchecklib.v2.a.d_2()
                    .a(versionInfo.getPackUrl()));
            downloadBuilder.n = new com.allenliu.versionchecklib.v2.b.d_2() {
                // Builds the update prompt. It is cancelable by default, but a forceUpgrade of 1
                // makes it non-cancelable and hides its cancel button, so neither back nor a
                // cancel button closes it.
                @Override
                public Dialog a(Context context) {
                    UpdateDialog baseUpdateDialog = new UpdateDialog(context);
                    baseUpdateDialog.setVersion(versionInfo.getVersionStr());
                    baseUpdateDialog.setInfo(versionInfo.getUpgradeLog());
                    baseUpdateDialog.setCancelable(true);

                    // 强制更新
                    if (versionInfo.getForceUpgrade() == 1) {
                        baseUpdateDialog.setCancelable(false);
                        baseUpdateDialog.hideCancel();
                    }
                    return baseUpdateDialog;
                }
            };
            downloadBuilder.u = new UIActivity.a_2() {
                @Override
                public void a() {
                    rlVersion.setClickable(false);
                }
            };
            downloadBuilder.f = false;
            downloadBuilder.k = new com.allenliu.versionchecklib.a.a_2() {

                @Override
                public void a(int progress) {
                    if (progress == 0)
                        ToastUtils.showShort("正在下载...");
                }

                @Override
                public void a() {
                    rlVersion.setClickable(true);
                }

                @Override
                public void b() {
                    rlVersion.setClickable(true);
                }
            };
            downloadBuilder.d = true;
            downloadBuilder.a(getActivity());

        } else {
            UpdateCompleteDialog updateCompleteDialog = new UpdateCompleteDialog(context);
            updateCompleteDialog.show();
        }
    }

    /**
     * Delivered on the main thread; reloads the profile from the server each time a SyncEvent is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncEvent event) {
        UserVersionPresenter presenter = this.presenter;
        RetrofitManager.getInstance();
        UserInfoCallback callback = new UserInfoCallback(presenter);
        // Takes the user ID from the access token JSON saved under access_token_info. This assumes
        // a token has been stored and that it carries user-and-room info.
        AccessTokenInfo info = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        // SchedulerTransformer is composed before ErrorHandler, and the stream ends in the
        // UserInfoCallback built on the presenter.
        RetrofitManager.createApi().getUserInfo(info.getUserAndRoomInfo().getId())
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(callback);
    }

}
