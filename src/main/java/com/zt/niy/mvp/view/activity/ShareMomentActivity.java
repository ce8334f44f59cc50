/*
 * Lets the user compose a moment from text and up to nine picked media items, then publish it. The
 * grid adapter's media list holds the whole selection. The add tile requests write-storage
 * permission and opens the picker for the remaining slots, and onActivityResult appends the picked
 * items to that list. The title's right button checks the text, collects each item's compressed
 * path and calls RetrofitManager.publishDynamic with a PublishDynamicObserver over the presenter.
 * showDynamic confirms with a toast, posts a DynamicHolder event, clears the picture cache and
 * finishes with result code 2 after 500 ms.
 */
package com.zt.niy.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zt.niy.R;
import com.zt.niy.adapter.MediaGridAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.DynamicHolder;
import com.zt.niy.mvp.contract.DynamicContract;
import com.zt.niy.mvp.presenter.DynamicPresenter2;
import com.zt.niy.mvp.presenter.PublishDynamicObserver;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.MyDynamicBean;
import com.zt.niy.utils.PermissionDialogs;
import com.zt.niy.utils.PictureHelper;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.FullyGridLayoutManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareMomentActivity extends BaseActivity<DynamicPresenter2> implements DynamicContract.View2 {
    @BindView(R.id.title_share_moment)
    DefaultTitleLayout title;
    @BindView(R.id.rv_share_moment)
    RecyclerView rv;
    @BindView(R.id.et_content_share_moment)
    EditText et;
    MediaGridAdapter adapter;
    /**
     * At first this is the same list object as adapter.media. onActivityResult later reassigns it
     * to the latest picker batch, so only adapter.media keeps the full selection.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * This is the cap on picked items. The picker is asked for the cap minus what is already
     * picked, e.g. 9 − 4 = 5 more.
     */
    int maxSelectCount = 9;//动态图片
    String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * This code is passed to the settings dialog, and onActivityResult matches it to check the
     * permission again when the user comes back.
     */
    int storageRequestCode = 2048;
    RxPermissions rxPermissions;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_share_moment;
    }

    @Override
    public final void injectComponent(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public final void initTitle() {

        title.setLeftImage(R.drawable.fanhui_all).setTitleText("发布新动态").setRightText("发布").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The compressed path of each item is what gets uploaded. new File throws
                // NullPointerException if an item has no compress path.
                List<LocalMedia> mediaList = adapter.media;
                String content = et.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input counts as empty and blocks
                // publishing even when media are picked.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入分享内容才可以发布哦！");
                    return;
                }
                DynamicPresenter2 dynamicPresenter = presenter;
                List<String> paths = new ArrayList<>();
                for (LocalMedia media : mediaList) {
                    File file = new File(media.getCompressPath());
                    new StringBuilder().append(FileUtils.getSize(file));
                    paths.add(media.getCompressPath());
                }
                RetrofitManager.getInstance();
                // The paths are sent in the adapter's order. With no media picked, the list is
                // empty and only the text goes out.
                RetrofitManager.publishDynamic(content, paths, new PublishDynamicObserver(dynamicPresenter));
            }
        });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The media grid uses three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(3);
        rv.setLayoutManager(manager);
        adapter = new MediaGridAdapter(context, new MediaGridAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                rxPermissions = new RxPermissions(ShareMomentActivity.this);
                rxPermissions.request(writePermission).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // When permission is granted, the picker opens with the remaining slots. A
                        // null media list is treated as nothing picked, which gives all nine
                        // slots.
                        if (granted) {
                            PictureHelper.openImagePicker(ShareMomentActivity.this, adapter.media == null ? maxSelectCount : maxSelectCount - adapter.media.size());
                        } else {
                            // When permission is refused, the settings dialog carries
                            // storageRequestCode, and the return from it is handled in the
                            // RESULT_CANCELED branch of onActivityResult.
                            PermissionDialogs.showPermissionSettingsDialog(ShareMomentActivity.this, "读取手机存储", storageRequestCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        // Because the list object is shared, items appended through adapter.media are exactly what
        // the publish button reads.
        adapter.media = selectedMedia;
        adapter.maxCount = maxSelectCount;
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::previewMedia);
    }

    private void previewMedia(int position, View v) {
        // The empty check stops a lookup on an empty list, since the position comes from the
        // adapter's click.
        if (adapter.media.size() > 0) {
            LocalMedia media = adapter.media.get(position);
            // The MIME type decides the preview. An image opens a gallery over the whole list at
            // this position, while video and audio open by their own path. Any other type shows
            // nothing.
            int pictureType = PictureMimeType.getMimeType(media.getMimeType());
            switch (pictureType) {
                case PictureConfig.TYPE_IMAGE:
                    // 预览图片
                    PictureSelector.create(this).themeStyle(R.style.picture_Sina_style).openExternalPreview(position, adapter.media);
                    break;
                case PictureConfig.TYPE_VIDEO:
                    // 预览视频
                    PictureSelector.create(this).externalPictureVideo(media.getPath());
                    break;
                case PictureConfig.TYPE_AUDIO:
                    // 预览音频
                    PictureSelector.create(this).externalPictureAudio(media.getPath());
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result changes the media list. A cancelled result is read as a return
        // from the permission settings screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    List<LocalMedia> selectList = adapter.media;

                    if (selectedMedia != null && selectedMedia.size() != 0) {
                        selectList = adapter.media;
                        selectList.addAll(selectedMedia);
                    }
                    adapter.media = selectList;
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Coming back from settings arrives as a cancel. The permission is checked again, and
            // the code either opens the picker or shows the dialog once more.
            if (requestCode == storageRequestCode) {
                if (rxPermissions.isGranted(writePermission)) {
                    PictureHelper.openImagePicker(ShareMomentActivity.this, adapter.media == null ? maxSelectCount : maxSelectCount - adapter.media.size());
                } else {
                    PermissionDialogs.showPermissionSettingsDialog(ShareMomentActivity.this, "读取手机存储", storageRequestCode);
                }
            }
            return;
        }
    }

    @Override
    public final void showDynamic(MyDynamicBean data) {
        ToastUtils.showShort("动态发布成功");
        EventBus.getDefault().post(new DynamicHolder(data));
        // The close is delayed by 500 ms. The cache deletion below runs right away and does not
        // wait for it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Result code 2 is returned to the activity that started this screen.
                setResult(2);
                finish();
            }
        }, 500);
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
    }

}
