/*
 * Displays and edits the user's profile: avatar, nickname, sex, signature and cover image.
 * initData asks the presenter to show cached info, which arrives through submitReport, and builds
 * the avatar, nickname and sex dialogs. A row click does one of three things: it requests a
 * runtime permission before the avatar dialog or camera opens, it opens a dialog, or it starts the
 * signature or cover screen for a result. onActivityResult uploads a picked avatar, applies a
 * returned cover or signature, and rechecks permissions when a permission request code comes back
 * cancelled. showError treats codes 0, 1 and 2 as avatar, nickname and sex updates, and every call
 * sets RESULT_OK for the caller.
 */
package com.zt.niy.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zt.niy.R;
import com.zt.niy.adapter.MediaGridAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.ValueHolder;
import com.zt.niy.mvp.contract.ReportContract;
import com.zt.niy.mvp.presenter.UploadAvatarCallback;
import com.zt.niy.mvp.presenter.UpdateNicknameCallback;
import com.zt.niy.mvp.presenter.UserInfoPresenter;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.utils.PermissionDialogs;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.HeadPicCheckDialog;
import com.zt.niy.widget.InputDialog;
import com.zt.niy.widget.SexCheckDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class EditProfileActivity extends BaseActivity<UserInfoPresenter> implements ReportContract.ReportView{
    @BindView(R.id.title_edit_profile)
    DefaultTitleLayout title;

    @BindView(R.id.tv_name_edit_profile)
    TextView tvName;
    @BindView(R.id.tv_account_edit_profile)
    TextView tvAccount;
    @BindView(R.id.tv_sex_edit_profile)
    TextView tvSex;
    @BindView(R.id.tv_sign_edit_profile)
    TextView tvSign;
    @BindView(R.id.act_edit_headImg)
    ImageView mImgHead;
    @BindView(R.id.act_edit_coverImg)
    ImageView mCoverImg;
    /**
     * Holds the result of the last picker run; it is replaced, not appended to, on each return.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Request codes tell results apart in onActivityResult: 111 is used for avatar images from the
     * gallery or camera, 222 for the cover screen, and the signature screen uses the literal 152.
     */
    private int pictureRequestCode = 111;
    private int coverRequestCode = 222;
    private InputDialog nameDialog;
    private SexCheckDialog sexDialog;
    private HeadPicCheckDialog avatarDialog;
    /**
     * 1<<11 is 2048, one below the camera code 2049. Both are handed to the permission settings
     * dialog and checked in the RESULT_CANCELED branch.
     */
    private int storageRequestCode = 1<<11;
    private String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private int headCameraRequestCode = 2049;
    String cameraPermission = Manifest.permission.CAMERA;
    /**
     * Set first by submitReport and later by the cover screen's result. It is passed to
     * EditCoverActivity so that screen can preselect the current cover.
     */
    private String coverUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all).setTitleText("个人资料").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public void onLeftClick() {
                EditProfileActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The values arrive through submitReport, which also sets coverUrl.
        presenter.showCachedUserInfo();

        avatarDialog = new HeadPicCheckDialog(this);
        avatarDialog.listener = new HeadPicCheckDialog.HeadPicCheckListener() {
            @Override
            public void onTakePictureClick() {
                // The camera option asks for the camera permission first. The gallery option goes
                // straight to the picker, because in the shown code this dialog opens only after
                // storage was granted.
                requestPermission(cameraPermission);
            }

            @Override
            public void onPhotoClick() {
                avatarPickListener.onAddClick();
            }

            @Override
            public void onCancelClick() {

            }
        };

        // Nickname input is capped at 15 characters, and the keyboard is set to appear with the
        // dialog.
        nameDialog = new InputDialog(this).setName("修改昵称").setHint("").setInputType(InputType.TYPE_CLASS_TEXT).setMaxLength(15,false);
        nameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        nameDialog.simpleListener = s -> updateNickname(s);

        sexDialog = new SexCheckDialog(this);
        sexDialog.listener = sex -> selectSex(sex);
    }

    private void updateNickname(String s) {
        // Sends the "nickName" field with the new value; the callback is built with the presenter
        // and the new name.
        RetrofitManager.getInstance().fetchRoomUser("nickName", s, 1, new UpdateNicknameCallback(presenter, s));
    }
    private void selectSex(SexCheckDialog.Sex sex) {
        // Sex is sent as "1" for the male label and "2" for the female one, the same codes
        // submitReport and showError read. Picking the value already shown returns without a
        // request.
        switch (sex) {
            case MAN:
                if(tvSex.getText().toString().equals("男")) return;
                presenter.updateNickName("1");break;
            case WOMAN:
                if(tvSex.getText().toString().equals("女")) return;
                presenter.updateNickName("2");break;
        }
    }

    @OnClick({R.id.rl_head_edit_profile,R.id.rl_name_edit_profile,R.id.rl_sign_edit_profile,R.id.rl_sex_edit_profile,
            R.id.act_edit_cover})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_head_edit_profile:
                // The avatar row first asks for storage permission; the choice dialog opens only
                // once that is granted.
                requestPermission(storagePermission);
                break;
            case R.id.rl_name_edit_profile://昵称
                nameDialog.show();
                break;
            case R.id.rl_sign_edit_profile:
                // 152 is the signature request code, and its result carries "signatureChange".
                startActivityForResult(new Intent(this, SignatureActivity.class), 152);
                break;
            case R.id.rl_sex_edit_profile:
                sexDialog.show();
                break;
            case R.id.act_edit_cover:
                // Passes the current cover so the grid can preselect it; the chosen URL comes back
                // as "coverResult".
                startActivityForResult(new Intent(this,EditCoverActivity.class).putExtra("cover",coverUrl),coverRequestCode);
                break;
        }
    }

    @Override
    public void submitReport(String head, String nickname, String room, String sex, String sign, String cover) {
        // Storing the cover here is what lets the cover row hand it to EditCoverActivity.
        coverUrl = cover;
        Glide.with(this).load(head).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(5))))
                .into(mImgHead);
        Glide.with(this).load(cover).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(5))))
                .into(mCoverImg);
        tvName.setText(nickname);
        tvAccount.setText(room);
        // sex must not be null, since equals is called on it; any value other than "1", including
        // "2", shows the female label.
        tvSex.setText((sex.equals("1"))? "男" : "女");
        tvSign.setText(TextUtils.isEmpty(sign) ? "你还没有签名哦!" : sign);
    }

    @Override
    public void showError(int code, String message) {
        // For codes 0, 1 and 2, message carries the new avatar URL, nickname or sex code. Other
        // codes change nothing on screen but still reach setResult below.
        switch (code){
            case 0://头像修改成功
                Glide.with(this)
                        .load(message)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(5))))
                        .into(mImgHead);

                // After an avatar change succeeds, the picker's cached image files are removed and
                // the new URL is posted on the EventBus as a ValueHolder for any subscriber.
                PictureFileUtils.deleteCacheDirFile(EditProfileActivity.this, PictureMimeType.ofImage());
                EventBus.getDefault().post(new ValueHolder(message));
                ToastUtils.showShort("头像修改成功！");

                break;
            case 1://昵称修改成功
                tvName.setText(message);
                ToastUtils.showShort("昵称修改成功！");
                break;
            case 2://性别修改成功
                tvSex.setText((message.equals("1"))? "男" : "女");
                ToastUtils.showShort("性别修改成功！");
                break;
            default:
                break;
        }
        // Runs for every code, so the caller gets RESULT_OK even for codes outside 0 to 2.
        setResult(RESULT_OK,new Intent());
    }


    /**
     * 头像的选取监听设置
     */
    MediaGridAdapter.OnAddClickListener avatarPickListener = new MediaGridAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
                PictureSelector.create(EditProfileActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)            // 最小选择数量
                        .imageSpanCount(4)         // 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)      // 单选
                        .previewImage(true)         // 是否可预览图片
                        .isCamera(true)              // 是否显示拍照按钮
                        .isZoomAnim(true)          // 图片列表点击 缩放效果
                        .imageFormat(".png")         // 拍照保存图片格式后缀
                        .compress(true)              // 是否压缩
                        .minimumCompressSize(50)	// 最小压缩大小
                        .synOrAsy(true)			    //同步true或异步false 压缩
                        .imageEngine(new com.zt.niy.utils.PictureGlideEngine(160))	// glide 加载宽高
                        .isGif(false)                // 是否显示gif图片
                        .enableCrop(true)            // 是否裁剪
                        .withAspectRatio(1, 1)    // 裁剪比例 1:1
                        .freeStyleCropEnabled(true)
                        .showCropFrame(true)        // 是否显示裁剪矩形边框
                        .showCropGrid(true)         // 是否显示裁剪矩形网格
                        .rotateEnabled(false)        // 裁剪是否可旋转图片
                        .scaleEnabled(true)         // 裁剪是否可放大缩小图片
                        .isDragFrame(false)         // 是否可拖动裁剪框(固定)
                        .forResult(pictureRequestCode);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK results are routed by request code. Camera shots and gallery picks both arrive
        // under pictureRequestCode and take the same upload path.
        if(resultCode == RESULT_OK){
            if (requestCode == pictureRequestCode) {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectedMedia) {
                    FileUtils.getSize(media.getCompressPath());
                }
                if (selectedMedia.size() > 0) {
                    //拿到好的图片
                    UserInfoPresenter userInfoPresenter = presenter;
                    // Prefers the compressed file and falls back to the original path when no
                    // compressed path was produced.
                    String path = selectedMedia.get(0).getCompressPath() == null
                            ? selectedMedia.get(0).getPath() : selectedMedia.get(0).getCompressPath();
                    RetrofitManager.getInstance();
                    UploadAvatarCallback callback = new UploadAvatarCallback(userInfoPresenter, path);
                    HashMap<String, RequestBody> map = new HashMap<>();
                    File file = new File(path);
                    // For a file named a.png the key becomes imageFile"; filename="a.png, which
                    // closes the name quote early so the part carries both a name and a filename.
                    // An empty path leaves the map empty, and the upload is still sent.
                    if (!TextUtils.isEmpty(path)) {
                        // 表单字段名中带上文件名，作为multipart文件上传
                        map.put("imageFile\"; filename=\"" + file.getName(),
                                RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    }
                    RetrofitManager.getApiService().uploadHeadImage(map)
                            .compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(callback);
                }
               }else if (requestCode == coverRequestCode){
                // Expects data with a "coverResult" extra; EditCoverActivity returns RESULT_OK
                // only from its save-success path, which supplies one.
                coverUrl = data.getStringExtra("coverResult");
                Glide.with(this)
                        .load(coverUrl)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(5))))
                        .into(mCoverImg);
                setResult(RESULT_OK,new Intent());
            }else if (requestCode == 152){
                // Expects the signature screen to return the new text as "signatureChange".
                String sign = data.getStringExtra("signatureChange");
                tvSign.setText(sign);
                setResult(RESULT_OK,new Intent());
            }
        }else if (resultCode == RESULT_CANCELED){
            // A cancelled result under a permission request code is rechecked. If the permission
            // is granted now, the flow resumes as if it had been granted at first; otherwise the
            // settings dialog is shown again. This uses the RxPermissions instance that
            // requestPermission created, so that method must have run earlier.
            if (requestCode == storageRequestCode){
                if (permissions.isGranted(storagePermission)){
                    avatarDialog.show();
                }else{
                    PermissionDialogs.showPermissionSettingsDialog(this, "读取手机存储", storageRequestCode);
                }
            }else if (requestCode == headCameraRequestCode){
                if (permissions.isGranted(cameraPermission)) {
                    PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .forResult(pictureRequestCode);//点击照相图标
                }else {
                    PermissionDialogs.showPermissionSettingsDialog(this, "相机", headCameraRequestCode);
                }
            }
        }
    }

    /**
     * Created anew on each request and kept for the rechecks in onActivityResult.
     */
    private RxPermissions permissions;
    private void requestPermission(String permission){
        permissions = new RxPermissions(this);
        permissions.request(permission).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean isGranted) {
                // Granting storage clears the picker's image cache before the avatar dialog opens.
                if (isGranted) {
                    if (permission.equals(storagePermission)) {
                        PictureFileUtils.deleteCacheDirFile(EditProfileActivity.this, PictureMimeType.ofImage());
                        avatarDialog.show();
                    }else if (permission.equals(cameraPermission)){
                        PictureSelector.create(EditProfileActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(pictureRequestCode);//点击照相图标
                    }
                }else{
                    // A denial opens the settings dialog with the matching request code, the code
                    // that the cancelled branch of onActivityResult checks.
                    if (permission.equals(storagePermission)){
                        PermissionDialogs.showPermissionSettingsDialog(EditProfileActivity.this, "读取手机存储", storageRequestCode);
                    }else if(permission.equals(cameraPermission)){
                        PermissionDialogs.showPermissionSettingsDialog(EditProfileActivity.this, "相机", headCameraRequestCode);
                    }
                }
            }

            // Errors from the permission request are ignored, so neither dialog nor camera opens.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
