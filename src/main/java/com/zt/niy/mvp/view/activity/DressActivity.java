/*
 * Shows the user's profile header and three tabs of owned dress items (mic boxes, mounts,
 * accessories), previews the items that are picked, and saves the choice. onCreate registers with
 * EventBus and asks the presenter for dress info. showDressInfo then either switches to the empty
 * layout or fills the header and hands each list to the fragment at tab index 0, 1 or 2. Incoming
 * MaboxHolder, MountHolder and AccessoryHolder events play the item's SVGA animation and record
 * its id in siteId, mountId or joinId. Tapping the right-hand title view sends those three ids
 * through saveDress, and showError stores them in SPUtils and closes the screen.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.adapter.RoomPagerAdapter;
import com.zt.niy.svga.SvgaLoader;
import com.zt.niy.event.AccessoryHolder;
import com.zt.niy.event.MaboxHolder;
import com.zt.niy.event.MountHolder;
import com.zt.niy.event.ScrollEvent;
import com.zt.niy.mvp.contract.DressContract;
import com.zt.niy.mvp.presenter.DressPresenter;
import com.zt.niy.mvp.presenter.DressPresenter.DressCallback;
import com.zt.niy.mvp.view.fragment.DecorationFragment;
import com.zt.niy.mvp.view.fragment.MikeBoxFragment;
import com.zt.niy.mvp.view.fragment.MountFragment;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.Dress;
import com.zt.niy.retrofit.entity.PersonalDressInfoBean;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DressActivity extends BaseActivity<DressPresenter> implements DressContract.DressView {

    /**
     * Holds the tab fragments, which this class reaches by fixed index in its fragments list.
     * Index 0 must be a MikeBoxFragment, 1 a MountFragment and 2 a DecorationFragment, or the
     * casts throw ClassCastException.
     */
    private RoomPagerAdapter pagerAdapter;

    @BindView(R.id.act_dress_stl)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.act_dress_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.act_dress_rl_mike)
    RelativeLayout mRlMike;
    @BindView(R.id.act_dress_rl_mount)
    RelativeLayout mRlMount;
    @BindView(R.id.act_dress_rl_decoration)
    RelativeLayout mRlDecoration;
    @BindView(R.id.act_dress_3_cover)
    ImageView mCover;
    @BindView(R.id.act_dress_3_sex)
    ImageView mSex;
    @BindView(R.id.tact_dress_3_nickname)
    TextView mNickname;
    @BindView(R.id.act_dress_3_personalLevel)
    TextView mPersonLv;
    @BindView(R.id.act_dress_3_login_name)
    TextView mLoginName;
    @BindView(R.id.act_dress_3_sign)
    TextView mSignText;
    @BindView(R.id.act_dress_3_img_headImg)
    CircleImageView mImgRoom;

    @BindView(R.id.act_dress_headImg)
    CircleImageView mImgHead;
    @BindView(R.id.act_dress_headDress)
    SVGAImageView mHeadDress;
    @BindView(R.id.act_dress_mount)
    SVGAImageView mMount;
    @BindView(R.id.hanging_drop)
    SVGAImageView hanging_drop;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.empty_view)
    ViewStub emptyView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Kept in step with the visible layout: every path here that calls setContentVisible also sets
     * this flag to the opposite value. It starts true, so a pull-to-refresh before any data
     * arrives reloads everything.
     */
    private boolean isEmpty = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dress;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarView(R.id.view)
                .init();
    }

    @Override
    public void initTitle() {

    }

    /**
     * Bound to both title views. Back only closes the screen. The right-hand view submits the
     * current siteId, mountId and joinId as set by the event handlers below. The request passes
     * through SchedulerTransformer and ErrorHandler before reaching DressCallback, which also
     * receives the presenter and the current mic box id and image url.
     */
    @OnClick({R.id.act_dress_back, R.id.act_dress_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_dress_back:
                finish();
                break;
            case R.id.act_dress_right: {
                // Save the selected mic box, mount and accessory
                RetrofitManager.getInstance();
                DressCallback callback = new DressCallback(presenter, maboxSubId, maboxImgUrl);
                RetrofitManager.getApiService().saveDress(siteId, mountId, joinId)
                        .compose(new SchedulerTransformer())
                        .compose(new ErrorHandler())
                        .subscribe(callback);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load so item events are not missed; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);

        presenter.loadDressInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each of the four SVGA views has its drawable cleared and its animation stopped with
        // clearing enabled, so no animation keeps running on the destroyed screen.
        mHeadDress.setImageDrawable(null);
        mHeadDress.stopAnimation(true);

        dressHeadImg.setImageDrawable(null);
        dressHeadImg.stopAnimation(true);

        hanging_drop.setImageDrawable(null);
        hanging_drop.stopAnimation(true);

        mMount.setImageDrawable(null);
        mMount.stopAnimation(true);

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new RoomPagerAdapter(fm);

        mTabLayout.setSelectTextSize(15);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        // Pull-to-refresh reloads the whole dress info while the empty layout is shown; otherwise
        // it only asks the mic box tab to refresh.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isEmpty) {
                    presenter.loadDressInfo();
                } else {
                    ((MikeBoxFragment) pagerAdapter.fragments.get(0)).refresh();
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the panel that matches the selected tab stays visible. Positions outside 0
                // to 2 leave the panels as they were.
                switch (position) {
                    case 0:
                        mRlMike.setVisibility(View.VISIBLE);
                        mRlMount.setVisibility(View.GONE);
                        mRlDecoration.setVisibility(View.GONE);
                        break;
                    case 1:
                        mRlMike.setVisibility(View.GONE);
                        mRlMount.setVisibility(View.VISIBLE);
                        mRlDecoration.setVisibility(View.GONE);
                        break;
                    case 2:
                        mRlMike.setVisibility(View.GONE);
                        mRlMount.setVisibility(View.GONE);
                        mRlDecoration.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setCurrentItem(0);
    }

    /**
     * The last non-empty dress info shown. It keeps its previous value when an empty result
     * arrives.
     */
    public PersonalDressInfoBean personalDressInfo;

    @Override
    public void showDressInfo(PersonalDressInfoBean dressInfo) {
        // The result counts as empty when the bean is null or all three lists are null or empty.
        // For example, an empty mic box list, a null accessory list and a mount list with two
        // items still count as content.
        if (dressInfo == null
                || (dressInfo.getSubjoinMap().getMaboxList() == null || dressInfo.getSubjoinMap().getMaboxList().size() == 0)
                && (dressInfo.getSubjoinMap().getMountList() == null || dressInfo.getSubjoinMap().getMountList().size() == 0)
                && (dressInfo.getSubjoinMap().getAccessoriesList() == null || dressInfo.getSubjoinMap().getAccessoriesList().size() == 0)) {
            isEmpty = true;
            setContentVisible(false);
            return;
        }

        isEmpty = false;
        setContentVisible(true);

        personalDressInfo = dressInfo;

        if (personalDressInfo != null) {
            // Each header field is set only when it has a value, so a missing value leaves the
            // text or image from an earlier load in place.
            if (!TextUtils.isEmpty(personalDressInfo.getHeadImageDefaultPic())) {
                Glide.with(DressActivity.this).load(personalDressInfo.getHeadImageDefaultPic()).into(mImgHead);
            }

            if (!TextUtils.isEmpty(personalDressInfo.getCoverImageUrl())) {
                Glide.with(DressActivity.this).load(personalDressInfo.getCoverImageUrl()).into(mCover);
            }

            if (!TextUtils.isEmpty(personalDressInfo.getHeadImageDefaultPic())) {
                Glide.with(DressActivity.this).load(personalDressInfo.getHeadImageDefaultPic()).into(mImgRoom);
            }

            if (!TextUtils.isEmpty(personalDressInfo.getNickName())) {
                mNickname.setText(personalDressInfo.getNickName());
            }

            if (!TextUtils.isEmpty(personalDressInfo.getLoginName())) {
                mLoginName.setText("ID:" + personalDressInfo.getLoginName());
            }

            if (!TextUtils.isEmpty(personalDressInfo.getSignText())) {
                mSignText.setText(personalDressInfo.getSignText());
            }

            // The level is read through getPersonalExprInfo() and the sex through getSex() without
            // null checks, so both must be present in any non-empty result.
            if (!TextUtils.isEmpty(personalDressInfo.getPersonalExprInfo().getPersonLevel())) {
                mPersonLv.setText("Lv." + personalDressInfo.getPersonalExprInfo().getPersonLevel());
            }

            // A sex value of "1" picks the male icon; any other value picks the female one.
            mSex.setImageResource(personalDressInfo.getSex().equals("1") ? R.drawable.male : R.drawable.female);
        }

        // Fill the tab fragments once the layout has been laid out
        llFirst.post(new Runnable() {
            @Override
            public void run() {
                MikeBoxFragment fragment1 = (MikeBoxFragment) pagerAdapter.fragments.get(0);
                // Reads from the captured dressInfo parameter, not from personalDressInfo. The
                // list is assigned even when it is null or empty, so a list from an earlier load
                // does not survive a reload.
                List<Dress.MaboxListBean> maboxList = dressInfo.getSubjoinMap().getMaboxList();
                if (maboxList == null || maboxList.size() == 0) {
                    fragment1.showContent(false);
                } else {
                    fragment1.showContent(true);
                }
                fragment1.dressList = maboxList;
                fragment1.adapter.setNewData(fragment1.dressList);

                MountFragment fragment2 = (MountFragment) pagerAdapter.fragments.get(1);
                List<Dress.MountListBean> mountList = dressInfo.getSubjoinMap().getMountList();
                if (mountList == null || mountList.size() == 0) {
                    // Passes true only when the mount list has items, mirroring the mic box tab.
                    fragment2.toggleEmptyView(false);
                } else {
                    fragment2.toggleEmptyView(true);
                }
                fragment2.mountList = mountList;
                fragment2.adapter.setNewData(fragment2.mountList);

                DecorationFragment fragment3 = (DecorationFragment) pagerAdapter.fragments.get(2);
                // The accessory tab only receives its list here; no adapter update or empty toggle
                // is made for it.
                fragment3.accessories = dressInfo.getSubjoinMap().getAccessoriesList();
            }
        });
    }

    /**
     * false shows the empty stub and enables pull-to-refresh, and hides both content rows and the
     * save view tvStore; true reverses all four. With tvStore hidden, nothing can be submitted
     * while the screen is empty.
     */
    public void setContentVisible(boolean isVisible) {
        if (!isVisible) {
            llFirst.setVisibility(View.GONE);
            llSecond.setVisibility(View.GONE);
            // Setting a ViewStub to VISIBLE inflates its layout the first time this happens.
            emptyView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setEnabled(true);
            tvStore.setVisibility(View.GONE);
        } else {
            llFirst.setVisibility(View.VISIBLE);
            llSecond.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);
            tvStore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets to the empty state and stops any refresh spinner, so content stays hidden until
     * showDressInfo reports items.
     */
    @Override
    public void showLoading() {
        isEmpty = true;
        setContentVisible(false);
        hideRefresh();
    }

    @Override
    public void hideLoading() {
        hideRefresh();
    }

    public void hideRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A code of 0 clears the room's mic box. Any other code passes the code as a string, together
     * with msg, to RoomManager.updateMabox. In every case the method then posts a ScrollEvent,
     * stores the three current ids in SPUtils under their field names, closes the screen and shows
     * a short toast.
     */
    @Override
    public void showError(int code, String msg) {
        if (code == 0) {
            RoomManager.getInstance().updateMabox(null, null);
        } else {
            RoomManager.getInstance().updateMabox(String.valueOf(code), msg);
        }

        EventBus.getDefault().post(new ScrollEvent());

        SPUtils.getInstance().put("siteId", siteId);
        SPUtils.getInstance().put("mountId", mountId);
        SPUtils.getInstance().put("joinId", joinId);

        finish();
        ToastUtils.showShort("保存成功");
    }

    /**
     * Ids sent by saveDress. They change only through the three event handlers and stay 0 until an
     * event arrives; each handler sets its id to its own negative value when the holder carries no
     * item. maboxSubId and maboxImgUrl follow the mic box choice and are handed to DressCallback.
     */
    private int siteId;
    private int mountId;
    private int joinId;
    private int maboxSubId;
    private String maboxImgUrl;

    /**
     * Delivered on the main thread, so the views can be changed directly. With no mic box, siteId
     * becomes -10, maboxSubId drops to 0, the url becomes null, and both head dress views are
     * hidden. Otherwise siteId and maboxSubId both take the item's subId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MaboxHolder holder) {
        Dress.MaboxListBean mabox = holder.mabox;
        if (mabox == null) {
            siteId = -10;
            mHeadDress.setVisibility(View.GONE);
            dressHeadImg.setVisibility(View.GONE);
            maboxSubId = 0;
            maboxImgUrl = null;
            return;
        }

        siteId = mabox.getSubId();

        mHeadDress.setVisibility(View.VISIBLE);
        dressHeadImg.setVisibility(View.VISIBLE);

        maboxSubId = holder.mabox.getSubId();
        maboxImgUrl = holder.mabox.getImgUrl();

        // The animation is looked up by image url, with the subId as a string key. On failure
        // nothing happens, so the view stays visible with whatever drawable it already had.
        SvgaLoader.getInstance().loadFromCache(mabox.getImgUrl(), String.valueOf(mabox.getSubId()), new SvgaLoader.SvgaLoadCallback() {
            @Override
            public void onSuccess(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mHeadDress.setImageDrawable(drawable);
                mHeadDress.startAnimation();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Bound like the other views even though it is declared here. tvStore is the save view that
     * setContentVisible hides in the empty state.
     */
    @BindView(R.id.act_dress_right)
    TextView tvStore;
    @BindView(R.id.dress_headImg)
    SVGAImageView dressHeadImg;

    /**
     * Same pattern for the mount: no item sets mountId to -11 and hides the mount view; otherwise
     * the loaded animation plays in mMount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MountHolder holder) {
        Dress.MountListBean mount = holder.mount;
        if (mount == null) {
            mountId = -11;
            mMount.setVisibility(View.GONE);
            return;
        }
        mountId = mount.getSubId();
        mMount.setVisibility(View.VISIBLE);
        SvgaLoader.getInstance().loadFromCache(mount.getImgUrl(), String.valueOf(mount.getSubId()), new SvgaLoader.SvgaLoadCallback() {
            @Override
            public void onSuccess(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mMount.setImageDrawable(drawable);
                mMount.startAnimation();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Accessory version: no item sets joinId to -12 and hides hanging_drop; otherwise the loaded
     * animation plays in that view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccessoryHolder holder) {
        Dress.AccessoriesListBean accessory = holder.accessory;
        if (accessory == null) {
            joinId = -12;
            hanging_drop.setVisibility(View.GONE);
            return;
        }
        joinId = accessory.getSubId();
        hanging_drop.setVisibility(View.VISIBLE);
        SvgaLoader.getInstance().loadFromCache(accessory.getImgUrl(), String.valueOf(accessory.getSubId()), new SvgaLoader.SvgaLoadCallback() {
            @Override
            public void onSuccess(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                hanging_drop.setImageDrawable(drawable);
                hanging_drop.startAnimation();
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
