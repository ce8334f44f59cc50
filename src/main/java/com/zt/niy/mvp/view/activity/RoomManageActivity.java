/*
 * Lets a user view and edit a room's settings: cover image, name, password lock, operating switch
 * with its hour range, room type, welcome text and the list of muted members. initData builds the
 * dialogs, list adapter and switch listeners, then requests the current settings and the mute
 * list, with observers built from the presenter. The results appear through the RoomManageContract
 * view methods below, such as showRoomSettings, onLockSet and onForbidCancelled. Edits go out as
 * API calls from this class or through the presenter. The fields canSetLock, canToggleOperate,
 * pendingLockState and lockPending coordinate the two SwitchButtons, so that some switch changes
 * made by code skip the dialog or request that a user's change would trigger.
 */
package com.zt.niy.mvp.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.suke.widget.SwitchButton;
import com.zt.niy.R;
import com.zt.niy.adapter.MediaGridAdapter;
import com.zt.niy.adapter.RoomManageShutUpAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.NameHolder;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.ImUtils;
import com.zt.niy.mvp.contract.RoomManageContract;
import com.zt.niy.mvp.presenter.RoomManagePresenter;
import com.zt.niy.mvp.presenter.UploadCoverImageObserver;
import com.zt.niy.mvp.presenter.LoadRoomSettingsObserver;
import com.zt.niy.mvp.presenter.UpdateRoomNameObserver;
import com.zt.niy.mvp.presenter.SetRoomLockObserver;
import com.zt.niy.mvp.presenter.CancelRoomLockObserver;
import com.zt.niy.mvp.presenter.LoadForbidListObserver;
import com.zt.niy.mvp.presenter.CancelForbidObserver;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.entity.Forbid;
import com.zt.niy.retrofit.entity.RoomManageBean;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.AppConfig2;
import com.zt.niy.utils.MyRecycleView;
import com.zt.niy.utils.PermissionDialogs;
import com.zt.niy.utils.RoomTypeLabels;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.HeadPicCheckDialog;
import com.zt.niy.widget.InputDialog;
import com.zt.niy.widget.RoomTypeCheckDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:房间管理
 */
public class RoomManageActivity extends BaseActivity<RoomManagePresenter> implements RoomManageContract.RoomManageView {


    @BindView(R.id.title_room_manage)
    DefaultTitleLayout title;

    @BindView(R.id.act_roomManage_roomName)
    TextView mRoomName;

    @BindView(R.id.act_roomManage_welcome)
    TextView mRoomWelcome;

    @BindView(R.id.act_roomManage_background)
    ImageView mRoomBackground;

    @BindView(R.id.act_roomManage_fun_sb)
    SwitchButton mSbFun;

    @BindView(R.id.act_roomManage_psw_sb)
    SwitchButton mSbPsw;

    @BindView(R.id.rl_time_room_manage)
    View mRlTime;

    @BindView(R.id.act_roomManage_time)
    TextView mTvTime;

    @BindView(R.id.tv_room_type_value_room_manage)
    TextView mRoomType;

    @BindView(R.id.act_roomManage_headImg)
    ImageView mHeadImg;

    /**
     * Starts as DIANCHANG and changes only in changeRoomType, which the type dialog calls.
     * showRoomSettings sets the type label but not this field, so the type settings entry follows
     * this value rather than the server's room type.
     */
    RoomTypeCheckDialog.RoomType2 roomType = RoomTypeCheckDialog.RoomType2.DIANCHANG;

    private HeadPicCheckDialog photoPickDialog;
    private InputDialog roomNameDialog;
    private InputDialog passwordDialog;
    private RoomTypeCheckDialog roomTypeDialog;
    /**
     * Hours as plain integers, where index i of the picker lists is hour i. They are filled by
     * showRoomSettings, replaced by the time picker, and sent with every uploadRoomCover call,
     * including those made by the operating switch.
     */
    private int startHour;
    private int endHour;

    /**
     * forbidList is handed to this adapter at construction and afterwards is only changed in place
     * (addAll, remove), each change followed by notifyDataSetChanged.
     */
    private RoomManageShutUpAdapter shutUpAdapter;
    /**
     * Holds the result of the latest gallery or camera pick; only its first entry is ever used.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private List<Forbid> forbidList = new ArrayList<>();

    @BindView(R.id.rv_shut_up_room_manage)
    MyRecycleView rvShutup;

    @BindView(R.id.act_roomManage_noShut)
    LinearLayout mLlNoShut;

    /**
     * Starts true, so the first time the lock switch turns on, the listener consumes that event
     * without opening the password dialog. showRoomSettings clears the flag first when isLockRoom
     * is not 0. Example: with isLockRoom 0, setChecked(true) reaches the listener while the flag
     * is true, so the flag becomes false and the listener returns.
     */
    private boolean canSetLock = true;

    /**
     * Follows the same scheme for the operating switch: its first check is consumed without an
     * upload, unless showRoomSettings cleared the flag because isOperate was not 1.
     */
    private boolean canToggleOperate = true;

    /**
     * 密码弹窗状态
     * 1-已提交密码
     * 2-弹窗关闭时已复位开关
     */
    int pendingLockState;

    /**
     * Set when setting a password fails. The uncheck that follows then only clears this flag
     * instead of sending cancelRoomLock.
     */
    private boolean lockPending;
    /**
     * These request codes go to the permission settings prompt. onActivityResult recognises them
     * under RESULT_CANCELED and checks the permission again.
     */
    private int storageRequestCode = 2048;
    private int cameraRequestCode = 2049;
    private String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Created anew by each requestPermission call and kept here so that onActivityResult can
     * re-check grants later.
     */
    private RxPermissions rxPermissions;
    String cameraPermission = Manifest.permission.CAMERA;
    private int requestCodeImage = 111;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_manage;
    }

    @Override
    public void initTitle() {
        // The left icon closes the screen; the right-side callback does nothing.
        title.setLeftIcon(R.drawable.fanhui_all).setTitleText("房间管理").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive NameHolder events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        photoPickDialog = new HeadPicCheckDialog(this);
        // Taking a picture first goes through the camera permission request, which opens the
        // camera once granted. Choosing a photo opens the gallery directly through galleryOpener,
        // and cancel does nothing.
        photoPickDialog.listener = new HeadPicCheckDialog.HeadPicCheckListener() {
            @Override
            public void onTakePictureClick() {
                requestPermission(cameraPermission);
            }

            @Override
            public void onPhotoClick() {
                galleryOpener.onAddClick();
            }

            @Override
            public void onCancelClick() {

            }
        };

        roomNameDialog = new InputDialog(this).setName("修改房间名称")
                .setHint("输入房间名称").setInputType(InputType.TYPE_CLASS_TEXT).setMaxLength(15, true);
        roomNameDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The submitted text goes straight to changeRoomName, with no trimming or empty check
        // here.
        roomNameDialog.simpleListener = s -> changeRoomName(s);
        passwordDialog = new InputDialog(this).setName("设置房间密码")
                .setHint("请输入四位数数字密码").setInputType(InputType.TYPE_CLASS_NUMBER).setMaxLength(4, false);
        passwordDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Submitting a password calls changeRoomPassword, which sets pendingLockState to 1, so a
        // dismissal that follows the submission leaves the switch on.
        passwordDialog.simpleListener = s -> changeRoomPassword(s);
        // State 0 with the switch on means the switch was turned on and the dialog closed without
        // a password, so the switch is reset. Setting state 2 first tells the uncheck listener
        // that this uncheck is only the reset and must not call cancelRoomLock.
        passwordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (pendingLockState == 0 && mSbPsw.isChecked()) {
                    pendingLockState = 2;
                    mSbPsw.setChecked(false);
                }
            }
        });
        roomTypeDialog = new RoomTypeCheckDialog(this);
        // Picking a type only updates roomType and its label; no request is sent from here.
        roomTypeDialog.listener = b -> changeRoomType(b);

        rvShutup.setLayoutManager(new LinearLayoutManager(this));
        rvShutup.setHasFixedSize(true);
        rvShutup.setNestedScrollingEnabled(false);
        shutUpAdapter = new RoomManageShutUpAdapter(this, forbidList);
        shutUpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the item's cancel view reacts. updateForbid is sent for that Forbid's id,
                // and the same Forbid object goes to CancelForbidObserver; onForbidCancelled
                // removes a given Forbid from forbidList by equals.
                if (view.getId() == R.id.item_shutUp_cancel) {
                    Forbid forbid = (Forbid) adapter.getData().get(position);
                    String roomId = RoomManager.getInstance().getRoomId();
                    RetrofitManager.getInstance();
                    RetrofitManager.updateForbid(roomId, forbid.getId(), 1, new CancelForbidObserver(presenter, forbid));
                }
            }
        });
        rvShutup.setAdapter(shutUpAdapter);

        mSbPsw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {// 开关房间密码

                if (isChecked) {// 开房间密码
                    // Once the first on-event has been consumed, each later on-event opens the
                    // password dialog. The lock itself is set only when a password is submitted.
                    if (canSetLock) {
                        canSetLock = false;
                        return;
                    }
                    passwordDialog.show();
                } else {// 关房间密码
                    // State 2 marks the uncheck made by the dismiss listener: the state is cleared
                    // and no cancel request goes out.
                    if (pendingLockState == 2) {
                        pendingLockState = 0;
                        return;
                    }
                    // A real uncheck ends a submitted password, so a later dialog closed without
                    // one turns the switch back off.
                    pendingLockState = 0;
                    // When lockPending is true, this uncheck came from onLockSetFailed, so the
                    // flag is cleared and no cancel request is sent. Otherwise cancelRoomLock is
                    // sent and CancelRoomLockObserver handles the reply.
                    if (!lockPending) {
                        String roomId = RoomManager.getInstance().getRoomId();
                        RetrofitManager.getInstance();
                        CancelRoomLockObserver observer = new CancelRoomLockObserver(presenter);
                        RetrofitManager.getApi().cancelRoomLock(roomId)
                                .compose(new SchedulerTransformer())
                                .compose(new ResultTransformer())
                                .subscribe(observer);
                    } else {
                        lockPending = false;
                    }
                }

            }

        });

        mSbFun.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The time row follows the switch before the early return, so it also appears when
                // the first check is consumed.
                mRlTime.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    if (canToggleOperate) {
                        canToggleOperate = false;
                        return;
                    }
                }

                // Sends the switch state as 1 or 0 along with the current hours. For example,
                // turning the switch off with hours 8 and 22 sends (roomId, 0, 8, 22).
                presenter.uploadRoomCover(RoomManager.getInstance().getRoomId(), isChecked ? 1 : 0, startHour, endHour);
            }

        });

        // Two independent startup requests: the room settings, later shown by showRoomSettings,
        // and the mute list, shown by showForbidList.
        String roomId = RoomManager.getInstance().getRoomId();
        RetrofitManager.getInstance();
        LoadRoomSettingsObserver settingsObserver = new LoadRoomSettingsObserver(presenter);
        RetrofitManager.getApi().getRoomManageInfo(roomId)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(settingsObserver);
        String forbidRoomId = RoomManager.getInstance().getRoomId();
        RetrofitManager.getInstance();
        LoadForbidListObserver forbidObserver = new LoadForbidListObserver(presenter);
        RetrofitManager.getApi().getForbidList(forbidRoomId)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(forbidObserver);
    }

    /**
     * Sends the new name with the device IMEI and AppConfig2.clientInfo. The observer is given the
     * name, and onRoomNameChanged updates the label, RoomManager and the room chat.
     */
    private void changeRoomName(String name) {
        String roomId = RoomManager.getInstance().getRoomId();
        RetrofitManager.getInstance();
        UpdateRoomNameObserver observer = new UpdateRoomNameObserver(presenter, name);
        RetrofitManager.getApi().updateRoomName(roomId, name, PhoneUtils.getIMEI(), AppConfig2.clientInfo)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(observer);
    }

    private void changeRoomPassword(String password) {
        // Set before the request so the dismiss listener treats the dialog as answered. onLockSet
        // or onLockSetFailed then settles the switch.
        pendingLockState = 1;
        String roomId = RoomManager.getInstance().getRoomId();
        RetrofitManager.getInstance();
        SetRoomLockObserver observer = new SetRoomLockObserver(presenter);
        RetrofitManager.getApi().setRoomLock(roomId, password)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(observer);
    }

    private void changeRoomType(RoomTypeCheckDialog.RoomType2 type) {
        roomType = type;
        // The field is set for every type, but only the four listed cases change the label.
        switch (type) {
            case DIANCHANG:
                mRoomType.setText("点唱房");
                break;
            case TIBAO:
                mRoomType.setText("踢保房");
                break;
            case PAIMAI:
                mRoomType.setText("拍卖房");
                break;
            case CHUGUANXI:
                mRoomType.setText("处关系");
                break;
        }
    }

    @OnClick({R.id.act_roomManage_hotRule,
            R.id.rl_head_room_manage,
            R.id.rl_room_name_room_manage,
            R.id.rl_lock_room_manage,
            R.id.rl_bg_room_manage,
            R.id.rl_time_room_manage,
            R.id.ll_room_type_room_manage,
            R.id.rl_welcome_room_manage,
            R.id.rl_room_type_room_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_roomManage_hotRule://娱乐房推荐位申请规则
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("url", Constant.URL_APPLICATION_RULE);
                intent.putExtra("title", "娱乐房推荐位申请规则");
                startActivity(intent);
                break;
            case R.id.rl_head_room_manage://房间头像
                // Role keys up to 3 may change the cover; larger keys get the no-permission toast.
                // A storage grant then leads to the photo pick dialog.
                if (RoomManager.getInstance().getUserRole().getRoleKey() <= 3) {
                    requestPermission(storagePermission);
                } else {
                    ToastUtils.showShort("无修改权限");
                }
                break;
            case R.id.rl_bg_room_manage://房间背景
                break;
            case R.id.rl_room_name_room_manage://房间名称

                // Uses the same role-key limit as the cover row.
                if (RoomManager.getInstance().getUserRole().getRoleKey() <= 3) {
                    roomNameDialog.show();
                } else {
                    ToastUtils.showShort("无修改权限");
                }

                break;
            case R.id.rl_lock_room_manage://房间密码
                // This row opens the password dialog directly, with no role check and regardless
                // of the switch state.
                passwordDialog.show();

                break;
            case R.id.ll_room_type_room_manage://选择房间类型
                roomTypeDialog.show();

                break;
            case R.id.rl_welcome_room_manage://欢迎词设置
                Intent intent2 = new Intent(RoomManageActivity.this, WelcomeInputActivity.class);
                // Passes the current welcome text along; onEvent updates the label from NameHolder
                // events.
                intent2.putExtra("welcome", mRoomWelcome.getText());
                startActivity(intent2);
                break;
            case R.id.rl_room_type_room_manage://根据房间类型进入对应的设置界面
                // Follows the local roomType field. TIBAO opens no screen.
                switch (roomType) {
                    case DIANCHANG:
                        startActivity(new Intent(this, DianChangSettingActivity.class));
                        break;
                    case TIBAO:
                        break;
                    case PAIMAI:
                        startActivity(new Intent(this, PaiMaiSettingActivity.class));
                        break;
                    case CHUGUANXI:
                        startActivity(new Intent(this, ChuGuanXiSettingActivity.class));
                        break;
                }
                break;
            case R.id.rl_time_room_manage:
                showTimePicker();
                break;
        }

    }

    MediaGridAdapter.OnAddClickListener galleryOpener = new MediaGridAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            // Opens a single-image gallery pick with result code 188, the same code the camera
            // paths use, so onActivityResult handles both the same way.
            PictureSelector.create(RoomManageActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                    .compress(true)// 是否压缩 true or false
                    .minimumCompressSize(50)// 小于50kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .imageEngine(new com.zt.niy.utils.PictureGlideEngine(160))// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(false)// 是否显示gif图片 true or false
                    .forResult(188);//结果回调onActivityResult code
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on resultCode first. RESULT_OK handles picked images. RESULT_CANCELED,
        // together with one of the two permission request codes, re-checks that permission.
        switch (resultCode) {

            case RESULT_OK://成功
                if (requestCode == 188) {
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.size() > 0) {

                        // Shows the local image at once, before the upload has finished.
                        Glide.with(this).load(selectedMedia.get(0).getPath())
                                .apply(new RequestOptions()
                                        .transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(3))))
                                .into(mHeadImg);
                        // Prefers the compressed file, since every picker call here requests
                        // compression, and falls back to the original path when the compressed
                        // path is null.
                        String path = selectedMedia.get(0).getCompressPath() == null ? selectedMedia.get(0).getPath() : selectedMedia.get(0).getCompressPath();
                        String roomId = RoomManager.getInstance().getRoomId();
                        RetrofitManager.getInstance();
                        UploadCoverImageObserver observer = new UploadCoverImageObserver(presenter);
                        HashMap<String, RequestBody> map = new HashMap<>();
                        File file = new File(path);
                        // The key closes the quoted field name and appends a filename. Placed
                        // inside name="…" of a form-data header, it yields name="coverImageFile";
                        // filename="x.png" for a file x.png.
                        if (!TextUtils.isEmpty(path)) {
                            // 以 multipart 文件字段上传封面
                            map.put("coverImageFile\"; filename=\"" + file.getName(),
                                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
                        }
                        // roomId is added in every case, even when no file part was put in the
                        // map.
                        map.put("roomId", RetrofitManager.toRequestBody(roomId));
                        RetrofitManager.getApi().uploadCoverImage(map)
                                .compose(new SchedulerTransformer())
                                .compose(new ErrorHandler())
                                .subscribe(observer);
                    }
                }

                break;

            case RESULT_CANCELED:

                // After the settings screen returns, a storage grant opens the pick dialog and a
                // camera grant opens the camera with code 188. Without the grant, the settings
                // prompt appears again with the same request code.
                if (requestCode == storageRequestCode) {
                    if (rxPermissions.isGranted(storagePermission)) {
                        photoPickDialog.show();
                    } else {
                        PermissionDialogs.showPermissionSettingsDialog(this, "读取手机存储", storageRequestCode);
                    }
                } else if (requestCode == cameraRequestCode) {
                    if (rxPermissions.isGranted(cameraPermission)) {
                        PictureSelector.create(this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(188);
                    } else {
                        PermissionDialogs.showPermissionSettingsDialog(this, "相机", cameraRequestCode);
                    }
                }


                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NameHolder event) {
        // A null name leaves the current welcome text in place.
        if (event.name != null) {
            mRoomWelcome.setText(event.name);
        }
    }

    @Override
    public void showRoomSettings(RoomManageBean bean) {
        //设置开启的时间
        startHour = bean.getShowStartTime();
        endHour = bean.getShowEndTime();
        // Pads single-digit hours with a zero: 8 and 22 become "08:00" and "22:00", which are
        // shown as "08:00-22:00".
        String start = startHour <= 9 ? "0" + startHour + ":00" : startHour + ":00";
        String end = endHour <= 9 ? "0" + endHour + ":00" : endHour + ":00";
        mTvTime.setText(start + "-" + end);
        //封面背景
        Glide.with(this).load(bean.getCoverImage())
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(3))))
                .into(mHeadImg);
        Glide.with(this).load(bean.getBackgroundImage()).into(mRoomBackground);
        mRoomName.setText(bean.getRoomName());
        mRoomWelcome.setText(bean.getWelcomeWord());

        // These flags are decided before the setChecked calls below, because those calls can reach
        // the switch listeners, and the flags decide whether the listeners open the dialog or
        // upload.
        if (bean.getIsLockRoom() != 0) {
            canSetLock = false;
        }

        if (bean.getIsOperate() != 1) {
            canToggleOperate = false;
        }

        mRlTime.setVisibility(bean.getIsOperate() == 1 ? View.VISIBLE : View.GONE);

        // The lock switch is checked when isLockRoom is 0, and the operating switch when isOperate
        // is 1.
        mSbPsw.setChecked(bean.getIsLockRoom() == 0);
        mSbFun.setChecked(bean.getIsOperate() == 1);
        // Room type 0 shows a fixed label; any other value is looked up in RoomTypeLabels.
        mRoomType.setText(bean.getRoomType() == 0 ? "个人房间" : RoomTypeLabels.getTypeLabel(bean.getRoomType()));
    }

    @Override
    public void onRoomImageChanged(String imageUri) {
        // Tells the room chat about the new cover through an IM room-setting message. The
        // callbacks do nothing, and RoomManager is updated whatever the message's outcome.
        ImUtils.sendRoomSetting(RoomManager.getInstance().getChatId(),
                CustomAttachment.MsgType.ROOM_SETTING_IMAGE,
                imageUri, new ImUtils.SendRoomSettingCallback() {
                    @Override
                    public void sendMsgSuccess(CustomAttachment.MsgType messageType, String value) {

                    }

                    @Override
                    public void sendMsgFinish() {

                    }
                });
        ToastUtils.showShort("提示用户更换房间头像成功");

        RoomManager.getInstance().setRoomImage(imageUri);
    }

    @Override
    public void onRoomNameChanged(String name) {
        // Announces the new name in the room chat the same way as the cover change, then updates
        // RoomManager and the label.
        ImUtils.sendRoomSetting(RoomManager.getInstance().getChatId(),
                CustomAttachment.MsgType.ROOM_SETTING_NAME,
                name, new ImUtils.SendRoomSettingCallback() {
                    @Override
                    public void sendMsgSuccess(CustomAttachment.MsgType messageType, String value) {

                    }

                    @Override
                    public void sendMsgFinish() {

                    }
                });
        RoomManager.getInstance().setRoomName(name);
        mRoomName.setText(name);
        ToastUtils.showShort("修改房间名成功");
    }

    @Override
    public void onLockSet() {
        // Clearing lockPending means a later uncheck by the user sends cancelRoomLock again.
        lockPending = false;
        mSbPsw.setChecked(true);
        ToastUtils.showShort("设置房间密码成功");
    }

    @Override
    public void onLockSetFailed() {
        // lockPending is set before unchecking, so the listener skips cancelRoomLock for this
        // uncheck and clears the flag.
        lockPending = true;
        mSbPsw.setChecked(false);
    }

    @Override
    public void onLockCancelled() {
        // If this uncheck reaches the listener, lockPending is false and the state is not 2, so
        // the listener handles it as a real uncheck.
        mSbPsw.setChecked(false);
        ToastUtils.showShort("已取消房间密码");
    }

    @Override
    public void showForbidList(List<Forbid> forbidList) {
        // An empty result shows the placeholder and leaves forbidList as it is. Otherwise the
        // items are appended to whatever forbidList already holds.
        if (forbidList.size() == 0) {
            mLlNoShut.setVisibility(View.VISIBLE);
            rvShutup.setVisibility(View.GONE);
        } else {
            this.forbidList.addAll(forbidList);
            shutUpAdapter.notifyDataSetChanged();
            mLlNoShut.setVisibility(View.GONE);
            rvShutup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onForbidCancelled(Forbid forbid) {
        ToastUtils.showShort("已取消禁言该用户");
        // Removal uses Forbid's equals. The placeholder returns once the last item is gone.
        forbidList.remove(forbid);
        shutUpAdapter.notifyDataSetChanged();
        if (forbidList.size() == 0) {
            mLlNoShut.setVisibility(View.VISIBLE);
            rvShutup.setVisibility(View.GONE);
        }
    }

    final void requestPermission(String permission) {
        // The request's onNext value says whether the permission is granted. The branches below
        // compare the argument with the two permission fields, so any other permission string does
        // nothing.
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(permission).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object o) {
                // 用户已经同意该权限
                if ((Boolean) o) {

                    // A storage grant opens the photo pick dialog; a camera grant opens the camera
                    // straight away with result code 188.
                    if (permission.equals(storagePermission)) {
                        photoPickDialog.show();
                    } else if (permission.equals(cameraPermission)) {
                        PictureSelector.create(RoomManageActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(188);
                    }

                } else {
                    // 用户拒绝了该权限
                    if (permission.equals(storagePermission)) {
                        // On refusal, the settings prompt opens with the matching request code, so
                        // its return is handled in onActivityResult.
                        PermissionDialogs.showPermissionSettingsDialog(RoomManageActivity.this, "读取手机存储", storageRequestCode);
                    } else if (permission.equals(cameraPermission)) {
                        PermissionDialogs.showPermissionSettingsDialog(RoomManageActivity.this, "相机", cameraRequestCode);
                    }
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

    private void showTimePicker() {
        // Both lists hold 24 entries, "00:00" to "23:00", with index i being hour i, so the picked
        // indices double as hour values.
        List<String> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i <= 9) {
                list1.add("0" + i + ":00");
                list2.add("0" + i + ":00");
            } else {
                list1.add(i + ":00");
                list2.add(i + ":00");
            }
        }
        com.bigkoo.pickerview.b.a_2 builder = new com.bigkoo.pickerview.b.a_2(this, new com.bigkoo.pickerview.d.d_2() {
            @Override
            public void a(int options1, int option2) {
                // The two indices pick the start and end entries. For example, 8 and 22 show
                // "08:00-22:00", store 8 and 22, and upload with the operating flag fixed at 1.
                String tx = list1.get(options1) + "-" + list2.get(option2);
                mTvTime.setText(tx);
                startHour = options1;
                endHour = option2;
                presenter.uploadRoomCover(RoomManager.getInstance().getRoomId(), 1, startHour, endHour);
            }
        });
        // 选择器标题、默认选中项、颜色、文字与尺寸
        builder.a.T = "选择起止时间";
        builder.a.j = startHour;
        builder.a.k = 0;
        builder.a.l = endHour;
        builder.a.X = getResources().getColor(R.color.search_bg_color);
        builder.a.Y = -1;
        builder.a.W = getResources().getColor(R.color.text_color_111111);
        builder.a.V = getResources().getColor(R.color.color_ff999999);
        builder.a.U = getResources().getColor(R.color.color_714CA4);
        builder.a.ad = getResources().getColor(R.color.color_714CA4);
        builder.a.aj = true;
        builder.a.g = "开始";
        builder.a.h = null;
        builder.a.i = "结束";
        builder.a.aa = 14;
        builder.a.ab = 16;
        builder.a.Z = 14;
        builder.a.ag = 1.8f;
        com.bigkoo.pickerview.f.b_2 pvOptions = new com.bigkoo.pickerview.f.b_2<>(builder.a);
        pvOptions.a(list1, list2);
        pvOptions.c();
    }

}
