/*
 * Shows a grid of system cover images, lets the user pick one and saves the choice. initData reads
 * the current cover URL from the "cover" extra and wires a four-column grid to the covers list. It
 * then asks the presenter for the list, and showSystemCovers appends the result and marks the
 * entry whose URL equals the current one. Tapping a cell makes it the only selected entry and
 * updates coverUrl, and the title's right button sends coverUrl to updateCoverImage. hideLoading
 * is the success path: it stores the URL in the login info and returns it as "coverResult" with
 * RESULT_OK, while refreshCovers shows the failure toast.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.EditCoverAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.SystemCoverContract;
import com.zt.niy.mvp.presenter.ListPresenter3;
import com.zt.niy.mvp.presenter.SaveCoverCallback;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.SystemCover;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.utils.LoginInfoUtils;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.ArrayList;
import java.util.List;

public class EditCoverActivity extends BaseActivity<ListPresenter3> implements SystemCoverContract.SystemCoverView {
    @BindView(R.id.act_editCover_title)
    DefaultTitleLayout mTitle;
    @BindView(R.id.act_editCover_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.act_editCover_rv)
    RecyclerView mRv;
    /**
     * URL that will be saved. It starts as the cover passed in and then follows the last tapped
     * cell; it is null if the caller left out the "cover" extra.
     */
    private String coverUrl = "";
    /**
     * Backing list handed to the adapter. Refresh clears it and showSystemCovers appends to it,
     * and the shown code never assigns a new list to it.
     */
    private List<SystemCover>covers = new ArrayList<>();

    private EditCoverAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_cover;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void initTitle() {
        mTitle.setLeftIcon(R.drawable.fanhui_all).setTitleText("设置个人封面").setRightText("保存")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public void onLeftClick() {
                EditCoverActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                RetrofitManager.getInstance();
                // Sends whatever coverUrl holds at click time, so saving without tapping a cell
                // re-sends the incoming cover.
                SaveCoverCallback callback = new SaveCoverCallback(presenter);
                RetrofitManager.getApiService().updateCoverImage(coverUrl)
                        .compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(callback);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        coverUrl = intent.getStringExtra("cover");
        adapter = new EditCoverAdapter(covers);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's data, but the flags are set on covers by the
                // same index, so both must hold the same order. For example, tapping position 2 of
                // 5 leaves only index 2 selected.
                List data = adapter.getData();
                SystemCover systemCover = (SystemCover) data.get(position);
                coverUrl = systemCover.getCoverImageUrl();//获取编辑封面的url
                for (int i = 0; i < covers.size(); i++) {
                    if (i == position) {
                        covers.get(i).setSelect(true);
                    } else {
                        covers.get(i).setSelect(false);
                    }
                }
                EditCoverActivity.this.adapter.notifyDataSetChanged();
            }
        });

        // Four columns, so 10 covers fill two full rows and two cells of a third.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);

        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before loading keeps a refresh from adding a second copy, because
                // showSystemCovers appends rather than replaces.
                covers.clear();
                adapter.notifyDataSetChanged();
                presenter.loadList();
            }
        });
        presenter.loadList();
    }

    @Override
    public void showLoading() {
        // Only re-enables the pull gesture and stops the spinner; no progress is shown here.
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);

    }

    @Override
    public void hideLoading() {

        hideProgress();
        ToastUtils.showShort("保存封面图片成功");
        // Only the cover URL is set on a fresh object before it is passed to updateUserInfo.
        UserAndRoomInfo userAndRoomInfo = new UserAndRoomInfo();
        userAndRoomInfo.setCoverImageUrl(coverUrl);
        LoginInfoUtils.updateUserInfo(userAndRoomInfo);
        // EditProfileActivity reads this "coverResult" extra when its cover request returns
        // RESULT_OK.
        Intent intent = new Intent().putExtra("coverResult", coverUrl);
        setResult(RESULT_OK,intent);
        finish();

    }

    @Override
    public void refreshCovers() {
        ToastUtils.showShort("保存封面图片失败");
    }

    /**
     * 初始化封面列表数据
     * @param covers 系统封面列表
     */
    @Override
    public void showSystemCovers(List<SystemCover> covers) {
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        // A null list leaves the grid unchanged, with the spinner already stopped above.
        if(covers == null) return;
        if (!TextUtils.isEmpty(coverUrl)){
            // Only the first entry whose URL equals coverUrl is flagged. The marking is done on
            // the incoming list before it is appended, so entries already in covers are not
            // rechecked.
            for (int i = 0; i < covers.size(); i++) {
                if (coverUrl.equals(covers.get(i).getCoverImageUrl())){
                    covers.get(i).setSelect(true);
                    break;
                }
            }
        }
        this.covers.addAll(covers);
        adapter.notifyDataSetChanged();
    }
}
