/*
 * Lets the user view, reorder, add and remove pictures in their photo album and save the result to
 * the server. Setup requests the album once; showPhotos turns each returned Photo into a
 * LocalMedia entry in mediaList, which the grid adapter and the drag callback share. Tapping the
 * grid asks for storage permission and opens the picker, and onActivityResult appends the picks to
 * mediaList and newMediaList. When the drag callback reports a removed item, server pictures go to
 * remoteMediaList. The right title button then uploads local files together with an id/position
 * list, and showLoading reports success and closes with result 1011.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.zt.niy.R;
import com.zt.niy.adapter.PSGridImageAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.PhotoContract;
import com.zt.niy.mvp.presenter.HotListPresenter;
import com.zt.niy.mvp.presenter.PhotoAlbumsLoadObserver;
import com.zt.niy.mvp.presenter.PhotoAlbumsSaveObserver;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.Photo;
import com.zt.niy.utils.GestureRecyclerListener;
import com.zt.niy.utils.MediaDragCallback;
import com.zt.niy.utils.PermissionDialogs;
import com.zt.niy.utils.PictureHelper;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.FullyGridLayoutManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyPhotoAlbumsActivity extends BaseActivity<HotListPresenter> implements PhotoContract.PhotoView {

    @BindView(R.id.act_myphoto_title)
    DefaultTitleLayout title;
    @BindView(R.id.act_myphoto_rv)
    RecyclerView mRv;
    @BindView(R.id.act_myPhoto_del_img)
    TextView mDelImg;

    /**
     * Theme passed to the picture selector when previewing an image.
     */
    int themeStyle = R.style.picture_Sina_style;
    /**
     * Items shown in the grid. Their order is the order sent on save, as 1-based positions.
     * onDragEnd re-points this field at the drag callback's list.
     */
    List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Server pictures the user removed by dragging. Each is sent on save with position 0.
     */
    private List<LocalMedia> remoteMediaList = new ArrayList<>();//要删除的图片
    private List<LocalMedia> allMediaList = new ArrayList<>();
    private PSGridImageAdapter photoAdapter;
    private RxPermissions rxPermissions;
    /**
     * Upper bound for the album. The picker is offered the slots still free, e.g. 20 - 12 shown =
     * 8.
     */
    int maxSelectNum = 20;
    /**
     * Locally picked media added in this session. Removed local items are dropped from here
     * because they were never uploaded.
     */
    List<LocalMedia> newMediaList = new ArrayList<>();
    private MediaDragCallback mediaSelectHelper;//滑动
    private ItemTouchHelper itemTouchHelper;
    private String storagePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Request code for the permission settings dialog. onActivityResult matches it on
     * RESULT_CANCELED to re-check the grant.
     */
    int permissionRequestCode = 2048;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_myphoto_albums;
    }

    @Override
    public final void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all).setTitleText(getString(R.string.tv_photo_albums)).setRightText("保存")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public final void onLeftClick() {
                        finish();
                    }

                    @Override
                    public final void onRightClick() {
                        HotListPresenter hotListPresenter = presenter;
                        List<LocalMedia> selectedMedias = mediaList;
                        List<LocalMedia> delMedias = remoteMediaList;
                        RetrofitManager.getInstance();
                        PhotoAlbumsSaveObserver observer = new PhotoAlbumsSaveObserver(hotListPresenter);
                        JSON.toJSONString(selectedMedias);
                        HashMap<String, RequestBody> map = new HashMap<>();
                        StringBuilder idIndexBuilder = new StringBuilder();
                        // Builds the upload in grid order with 1-based positions. For [server id
                        // 7, local /x/pic.jpg], this yields idIndexList "7_1" and one file part
                        // named pic_2.jpg.
                        for (int i = 0; i < selectedMedias.size(); i++) {
                            LocalMedia media = selectedMedias.get(i);
                            String compressPath = media.getCompressPath();
                            // Entries from showPhotos carry their URL as compressPath, so an
                            // "http:" prefix marks a picture already on the server.
                            if (compressPath.startsWith("http:")) {
                                // 已上传的图片只提交 id_位置
                                if (!TextUtils.isEmpty(idIndexBuilder)) {
                                    idIndexBuilder.append(",");
                                }
                                // getNum holds the server id that showPhotos stored, joined to the
                                // item's position.
                                idIndexBuilder.append(media.getNum() + "_" + (i + 1));
                            } else {
                                // 本地图片以 文件名_位置 上传
                                File file = new File(compressPath);
                                // A local path whose file no longer exists is skipped, so that
                                // position is absent from the request.
                                if (file.exists()) {
                                    String name = file.getName();
                                    int dotIndex = name.lastIndexOf(".");
                                    // Inserts the position before the extension by splitting at
                                    // the last dot, e.g. pic.jpg at index 1 becomes "pic_2" +
                                    // ".jpg".
                                    String baseName = name.substring(0, dotIndex) + "_" + (i + 1);
                                    String extension = name.substring(dotIndex);
                                    // The key closes the part name and appends a filename clause.
                                    // The part is thus named "file" and carries the renamed file
                                    // name.
                                    map.put("file\"; filename=\"" + baseName + extension,
                                            RequestBody.create(MediaType.parse("multipart/form-data"), file));
                                }
                            }
                        }
                        // 删除的图片位置记为 0
                        if (delMedias != null && delMedias.size() > 0) {
                            for (LocalMedia media : delMedias) {
                                if (!TextUtils.isEmpty(idIndexBuilder)) {
                                    idIndexBuilder.append(",");
                                }
                                idIndexBuilder.append(media.getNum() + "_0");
                            }
                        }
                        // Sent even when nothing was collected, in which case the value is an
                        // empty string.
                        map.put("idIndexList", RetrofitManager.toRequestBody(idIndexBuilder.toString()));
                        RetrofitManager.getApiService().savePhotoAlbums(map).compose(new SchedulerTransformer())
                                .compose(new ResultTransformer()).subscribe(observer);
                    }
                });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Four-column grid.
        mRv.setLayoutManager(new FullyGridLayoutManager(4));
        photoAdapter = new PSGridImageAdapter(mediaList, this);
        mRv.setAdapter(photoAdapter);
        // Gives the adapter the same 20-item cap that limits the picker.
        photoAdapter.maxCount = maxSelectNum;
        photoAdapter.notifyDataSetChanged();
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview is chosen from the item's MIME type. Server photos are marked as
                // images in showPhotos, so they open the image preview.
                LocalMedia media = mediaList.get(position);
                switch (PictureMimeType.getMimeType(media.getMimeType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(MyPhotoAlbumsActivity.this).themeStyle(themeStyle).
                                openExternalPreview(position, mediaList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(MyPhotoAlbumsActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(MyPhotoAlbumsActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        HotListPresenter hotListPresenter = presenter;
        RetrofitManager.getInstance();
        PhotoAlbumsLoadObserver loadObserver = new PhotoAlbumsLoadObserver(hotListPresenter);
        // The album is fetched once during setup. Until it arrives, the grid shows only what is
        // already in mediaList.
        RetrofitManager.getApiService().getPhotoAlbums().compose(new SchedulerTransformer())
                .compose(new ErrorHandler()).subscribe(loadObserver);
        // The drag callback receives the same list instance the adapter displays.
        mediaSelectHelper = new MediaDragCallback(photoAdapter, mediaList);
        itemTouchHelper = new ItemTouchHelper(mediaSelectHelper);
        itemTouchHelper.attachToRecyclerView(mRv);
//        拖动监听
        mRv.addOnItemTouchListener(new GestureRecyclerListener(mRv) {
            @Override
            public void onItemTapped() {
                // 打开图片选择器
                rxPermissions = new RxPermissions(MyPhotoAlbumsActivity.this);
                rxPermissions.request(storagePermission).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Object hasPermission) {
                        if ((boolean) hasPermission) {
                            // Only the free slots are offered, so picks cannot push the grid past
                            // maxSelectNum.
                            int selectNum = maxSelectNum - mediaList.size();
                            List<LocalMedia> pickedList = newMediaList;
                            PictureHelper.openThemedImagePicker(MyPhotoAlbumsActivity.this, selectNum);
                        } else {
//                            提示打开存储权限
                            PermissionDialogs.showPermissionSettingsDialog(MyPhotoAlbumsActivity.this, "读取手机存储", permissionRequestCode);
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

            @Override
            public void onItemLongPressed(RecyclerView.ViewHolder viewHolder) {
                mediaSelectHelper.actionState = 0;
//                可以拖动
                itemTouchHelper.startDrag(viewHolder);
            }
        });
        mediaSelectHelper.listener = new MediaDragCallback.MediaDragListener() {
            @Override
            public void setHoverDelete(boolean hovering) {
                // The delete bar becomes slightly more opaque and changes its hint while an item
                // hovers over it.
                if (hovering) {
                    mDelImg.setAlpha(0.9f);
                    mDelImg.setText("放开手指，进行删除");
                } else {
                    mDelImg.setAlpha(0.8f);
                    mDelImg.setText("拖动到此处，进行删除");
                }
            }

            @Override
            public void setDeleteVisible(boolean visible) {
                if (visible) {
                    mDelImg.setVisibility(View.VISIBLE);
                } else {
                    mDelImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDragEnd() {

                int MaxSize = photoAdapter.getItemCount();

                int shadowSpanCount = photoAdapter.getItemCount();

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                float marginLeft = MyPhotoAlbumsActivity.this.getResources().getDimension(R.dimen.dp_60);
                float margin = MyPhotoAlbumsActivity.this.getResources().getDimension(R.dimen.dp_10);
                int marginLeftPx = MyPhotoAlbumsActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_60);
                int spacingPx = MyPhotoAlbumsActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_40);
                // Takes over the callback's list after a drag, so later saves and picks use the
                // reordered contents.
                mediaList = mediaSelectHelper.mediaList;
                photoAdapter.notifyDataSetChanged();

            }

            @Override
            public void onMediaRemoved(LocalMedia media) {
//                图片增加到删除列表
                if (media.getPath().startsWith("http:")) {
                    remoteMediaList.add(media);
                } else {
                    newMediaList.remove(media);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {//RESULT_OK=-1
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        title.setRightVisible(true);
                        if (remoteMediaList != null) {
                            allMediaList.removeAll(remoteMediaList);
                        }

                        mediaList.addAll(selectList);
                        newMediaList.addAll(selectList);
                        photoAdapter.notifyDataSetChanged();
                    }

                    // The save button is visible only while the grid has at least one item,
                    // including after an empty pick.
                    if (mediaList.size() > 0) {
                        title.setRightVisible(true);
                    } else {
                        title.setRightVisible(false);
                    }
                    break;
            }

        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == permissionRequestCode) {
                if (rxPermissions.isGranted(storagePermission)) {
                    PictureHelper.openThemedImagePicker(MyPhotoAlbumsActivity.this, maxSelectNum - mediaList.size());
                } else {
//                            提示打开存储权限
                    PermissionDialogs.showPermissionSettingsDialog(MyPhotoAlbumsActivity.this, "读取手机存储", permissionRequestCode);
                }
            }
        }
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void showPhotos(List<Photo> lists) {
        // An empty or null album hides the save button and leaves the grid unchanged.
        if (lists == null || lists.size() == 0) {
            title.setRightVisible(false);
        } else {
            title.setRightVisible(true);
            for (int i = 0; i < lists.size(); i++) {
                // path and compressPath both hold the URL, so the save step treats the entry as
                // uploaded. num keeps the server id that is sent back with its position.
                LocalMedia media = new LocalMedia();
                media.setPath(lists.get(i).getImgUrl());
                media.setCompressPath(lists.get(i).getImgUrl());
                media.setCompressed(true);
                media.setNum(lists.get(i).getId());
                media.setMimeType(PictureMimeType.MIME_TYPE_IMAGE);
                mediaList.add(media);
                allMediaList.add(media);
            }
            photoAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void showLoading() {
        // Despite its name, this handles a finished save: a success toast, result code 1011 for
        // the caller, then the screen closes.
        ToastUtils.showShort("保存成功");
        setResult(1011);
        finish();
    }
}
