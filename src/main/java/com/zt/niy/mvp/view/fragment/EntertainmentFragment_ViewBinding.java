/*
 * Attaches the views of the entertainment screen's inflated layout to the fields of an
 * EntertainmentFragment and routes clicks on five of those views to the fragment's onClick. The
 * constructor looks up each view by id and casts it to the declared field type, failing if the id
 * is absent. The five clickable views are also kept in fields of this binder so that unbind can
 * detach their listeners. unbind may run once: it clears every bound field and listener, and a
 * second call throws.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zt.niy.R;
import com.zt.niy.widget.CustomViewPager;
import com.zt.niy.widget.VpSwipeRefreshLayout;
import com.zt.niy.widget.banner.XBanner;
import com.zt.niy.widget.xtablayout.flycotab.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class EntertainmentFragment_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; unbind treats a null here as proof the bindings were already cleared.
     */
    private EntertainmentFragment target;
    /**
     * This and the next four fields hold the views that got click listeners, kept only so unbind
     * can remove those listeners.
     */
    private View headImgView;
    private View recommendView;
    private View callingIconView;
    private View searchView;
    private View collectView;

    /**
     * The source hierarchy must contain every id looked up here; each findRequired call throws
     * IllegalStateException naming the field when a view is missing or of the wrong type.
     */
    public EntertainmentFragment_ViewBinding(final EntertainmentFragment target, View source) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_chat_srl, "field 'mRefreshLayout'", VpSwipeRefreshLayout.class);
        target.bannerMainAlpha = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerMainAlpha'", XBanner.class);
        target.mRankingBanner = Utils.findRequiredViewAsType(source, R.id.frag_chat_ranking, "field 'mRankingBanner'", XBanner.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.mCustomViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'mCustomViewPager'", CustomViewPager.class);
        // This view is both a field and a click target, so it is fetched once as a plain View,
        // then cast for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.img_head, "field 'mHeadImg' and method 'onClick'");
        target.mHeadImg = Utils.castView(view, R.id.img_head, "field 'mHeadImg'", CircleImageView.class);
        this.headImgView = view;
        // The debouncing listener drops repeat clicks that arrive while a click is still being
        // handled, then passes the clicked view itself to the fragment's single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImgCover1 = Utils.findRequiredViewAsType(source, R.id.frag_chat_recommend_cover_1, "field 'mImgCover1'", ImageView.class);
        target.mRlType1 = Utils.findRequiredViewAsType(source, R.id.frag_chat_recommend_rl_type_1, "field 'mRlType1'", RelativeLayout.class);
        target.mTvType1 = Utils.findRequiredViewAsType(source, R.id.frag_chat_recommend_tv_type_1, "field 'mTvType1'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.frag_chat_recommend_name_1, "field 'mTvName'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.frag_chat_recommend_num_1, "field 'mTvNum'", TextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.frag_chat_recommend_label_1, "field 'mTvLabel'", TextView.class);
        target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.frag_chat_recommend_rv, "field 'mRvRecommend'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.frag_chat_recommend_rl_1, "field 'mRlRecommend' and method 'onClick'");
        // No cast is needed because the field is declared as a plain View.
        target.mRlRecommend = view2;
        this.recommendView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGifRecommend = Utils.findRequiredViewAsType(source, R.id.frag_chat_lunbo, "field 'mGifRecommend'", ImageView.class);
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.frag_fun_search, "field 'mLlSearch'", RelativeLayout.class);
        target.mCtl = Utils.findRequiredViewAsType(source, R.id.frag_fun_ctl, "field 'mCtl'", CoordinatorLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        // Fetched without a type check, since the field is a plain View.
        target.mShadow = Utils.findRequiredView(source, R.id.frag_fun_search_shadow, "field 'mShadow'");
        target.mCollect = Utils.findRequiredViewAsType(source, R.id.frag_fun_img_collect, "field 'mCollect'", ImageView.class);
        target.mImgSearch = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'mImgSearch'", ImageView.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.collect_btn, "field 'mTvCollect'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.frag_fun_calling_icon, "field 'mCallingIcon' and method 'onClick'");
        target.mCallingIcon = Utils.castView(view3, R.id.frag_fun_calling_icon, "field 'mCallingIcon'", ImageView.class);
        this.callingIconView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view and the next one get only a listener and no fragment field, so the fragment
        // sees them only as the argument passed to onClick.
        View view4 = Utils.findRequiredView(source, R.id.frag_fun_collect, "method 'onClick'");
        this.collectView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        this.searchView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be nulled before the views are released.
        EntertainmentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling the fields leaves the fragment with no references into the discarded view
            // hierarchy.
            target.mRefreshLayout = null;
            target.bannerMainAlpha = null;
            target.mRankingBanner = null;
            target.slidingTabLayout = null;
            target.mCustomViewPager = null;
            target.mHeadImg = null;
            target.mImgCover1 = null;
            target.mRlType1 = null;
            target.mTvType1 = null;
            target.mTvName = null;
            target.mTvNum = null;
            target.mTvLabel = null;
            target.mRvRecommend = null;
            target.mRlRecommend = null;
            target.mGifRecommend = null;
            target.mLlSearch = null;
            target.mCtl = null;
            target.mAppBar = null;
            target.mShadow = null;
            target.mCollect = null;
            target.mImgSearch = null;
            target.mTvSearch = null;
            target.mTvCollect = null;
            target.mCallingIcon = null;
            // Each listener is an inner class that holds the fragment, so it is removed from its
            // view before the binder drops its own reference.
            this.headImgView.setOnClickListener(null);
            this.headImgView = null;
            this.recommendView.setOnClickListener(null);
            this.recommendView = null;
            this.callingIconView.setOnClickListener(null);
            this.callingIconView = null;
            this.collectView.setOnClickListener(null);
            this.collectView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
        }
    }
}
