/*
 * Shows another user's photos in a grid and opens a tapped item in the picture selector's preview.
 * initData reads the user id from the Intent and requests the photos from the API service through
 * scheduling and error-handling transformers. The result stream goes to an OtherPhotoCallback that
 * wraps the presenter, and showOtherPhotos replaces the photos list and refreshes the grid. On the
 * first tap, localMedias is built from photos with one entry per photo, so its positions line up
 * with the grid.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zt.niy.R;
import com.zt.niy.adapter.OtherPhotoAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.OtherPhotoContract;
import com.zt.niy.mvp.presenter.ListPresenter2;
import com.zt.niy.mvp.presenter.OtherPhotoCallback;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.OtherPhoto;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人相册
 */

public class OtherPhotoActivity extends BaseActivity<ListPresenter2> implements OtherPhotoContract.OtherPhotoView {

    @BindView(R.id.act_otherphoto_title)
    DefaultTitleLayout title;
    @BindView(R.id.act_otherphoto_rv)
    RecyclerView mRv;
    private OtherPhotoAdapter adapter;
    /**
     * The grid adapter's data; showOtherPhotos replaces it in place.
     */
    private List<OtherPhoto> photos = new ArrayList<>();
    /**
     * The preview list, built on the first item tap and reused while it is non-empty.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();

    @Override
    public final void initTitle() {
        // The left icon closes the screen, and the right action has no handler body.
        title.setLeftIcon(R.drawable.fanhui_all)
                .setTitleText(getString(R.string.tv_photo_other))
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

    @Override
    public final void initData(Bundle savedInstanceState) {
        String userId = getIntent().getStringExtra("userId");
        mRv.setLayoutManager(new FullyGridLayoutManager(4));
        adapter = new OtherPhotoAdapter(photos);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Each photo URL serves as both path and compress path, marked compressed and
                // typed as an image. For example, with 3 photos, tapping position 2 previews the
                // third.
                if (localMedias.size() == 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(photos.get(i).getImgUrl());
                        localMedia.setCompressPath(photos.get(i).getImgUrl());
                        localMedia.setCompressed(true);
                        localMedia.setMimeType(PictureMimeType.MIME_TYPE_IMAGE);
                        localMedias.add(localMedia);
                    }
                }

                LocalMedia localMedia = localMedias.get(position);
                // Every entry is built with the image MIME type, so the image branch runs. The
                // video and audio branches open an external player on the path.
                int mediaType = PictureMimeType.getMimeType(localMedia.getMimeType());
                switch (mediaType) {
                    case PictureConfig.TYPE_IMAGE:
                        // Preview starts at the tapped position and receives the whole list, so
                        // the user can swipe through the other photos.
                        PictureSelector.create(OtherPhotoActivity.this)
                                .themeStyle(R.style.picture_Sina_style)
                                .openExternalPreview(position, localMedias);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(OtherPhotoActivity.this).externalPictureVideo(localMedia.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(OtherPhotoActivity.this).externalPictureAudio(localMedia.getPath());
                        break;
                }
            }
        });
        RetrofitManager.getInstance();
        OtherPhotoCallback callback = new OtherPhotoCallback(presenter);
        // The callback wraps the presenter and receives the result after the scheduler and
        // error-handler transformers.
        RetrofitManager.getApiService().getUserPhotos(userId).compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(callback);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_other_photo;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    @Override
    public final void showOtherPhotos(List<OtherPhoto> data) {
        new StringBuilder().append("data.size():").append(data.size());
        // Replaces the list rather than appending to it.
        photos.clear();
        photos.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
