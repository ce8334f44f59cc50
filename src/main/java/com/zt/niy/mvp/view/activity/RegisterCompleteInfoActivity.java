/*
 * Second registration step, where a new user sets a nickname, gender, avatar and optional invite
 * code before the presenter registers the account. initData reads the bundle from the first step.
 * Platform types 2 and 3 show a supplied head image and save a local copy in the background, while
 * other types fetch a default head and keep the password and verification code. The login button
 * resolves an invite code from the input or the clipboard and hands it to the presenter, and the
 * showLoading and showHeadCount callbacks call submitRegister. submitRegister picks the register
 * call for the platform type and may first fetch a default head; once a token arrives, IM login
 * runs and success opens MainActivity.
 */
package com.zt.niy.mvp.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.im.ImUtils;
import com.zt.niy.mvp.contract.DefaultHeadContract;
import com.zt.niy.mvp.presenter.RegisterPresenter;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DefaultHead;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.utils.AppConfig2;
import com.zt.niy.utils.ImageSaver;
import com.zt.niy.utils.LoginInfoUtils;
import com.zt.niy.widget.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterCompleteInfoActivity extends BaseActivity<RegisterPresenter>
        implements DefaultHeadContract.DefaultHeadView {
    @BindView(R.id.clv_image)
    CircleImageView clvImage;
    @BindView(R.id.rb_sex_boy)
    RadioButton rbSexBoy;
    @BindView(R.id.rb_sex_girl)
    RadioButton rbSexGirl;
    @BindView(R.id.rg_sx)
    RadioGroup mRadioGroup;
    @BindView(R.id.et_invite_code)
    ClearEditText etInviteCode;
    @BindView(R.id.rl_login_btn)
    RelativeLayout rlLoginBtn;
    @BindView(R.id.et_nickName)
    ClearEditText etNickName;

    /**
     * Holds "1" for the boy button and "2" otherwise. It is set from the bundle, defaults to "1",
     * and is updated by onSexChanged.
     */
    private String gender;
    private String unionId;
    private String platformType;
    private String password;
    private String verCode;
    /**
     * Null until showDefaultHead stores a URL. For types 1 and 4, submitRegister checks it to
     * decide whether it must fetch a default head first.
     */
    private String defaultHeadUrl;
    /**
     * Set just before the presenter is asked to check a code, and reset to null whenever
     * registration goes ahead without one.
     */
    private String inviteCode;
    private String headImageUrl;
    /**
     * Kept trimmed by the nickname watcher; onClick refuses to submit while it is empty.
     */
    String nickName;
    /**
     * Local file of the chosen avatar: either the saved copy of the supplied head image or the
     * compressed picker result. It stays null until one of them is set.
     */
    String avatarPath;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initData(Bundle bundle) {
        headImageUrl = bundle.getString("head_image_url");

        nickName = bundle.getString("name");
        if (!TextUtils.isEmpty(nickName)) {
            etNickName.setText(nickName);
            // A prefilled name puts the cursor at its end.
            etNickName.setSelection(etNickName.getText().toString().length());
        }

        gender = bundle.getString("gender");
        // 默认
        if (TextUtils.isEmpty(gender)) {
            gender = "1";
        }
        // Any value other than "1", for example "2", checks the girl button.
        if (gender.equals("1")) {
            rbSexBoy.setChecked(true);
        } else {
            rbSexGirl.setChecked(true);
        }

        unionId = bundle.getString("unionid");
        platformType = bundle.getString("platformType");

        // The bundle must carry platformType, because it is compared with equals here and in
        // submitRegister, and a missing value throws.
        if (platformType.equals("2") || platformType.equals("3")) {
            Glide.with(this)
                    .load(headImageUrl)
                    .into(clvImage);

            // The copy is written to avatar.png in a niy folder on external storage, on a separate
            // thread. avatarPath changes only when the saver reports success, so a submit before
            // then sends a null path.
            File file = new File(Environment
                    .getExternalStorageDirectory() + File.separator + "niy", "avatar.png");
            Thread myThread = new Thread(
                    new ImageSaver(headImageUrl, context, file, new ImageSaver.SaveCallback() {
                        @Override
                        public void onSaved() {
                            avatarPath = file.getPath();
                        }
                    }));
            myThread.start();
        } else {
            platformType.equals("1");
            // Argument 1 marks this as the initial fetch, which showDefaultHead only displays. The
            // password and verification code from the first step are kept for registerWithAvatar.
            presenter.getDefaultHeads(1);
            password = bundle.getString("pass");
            verCode = bundle.getString("verCode");
        }

        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled and drawn solid only while the field has text. Because
                // nickName is trimmed, a name of only spaces enables the button, yet the click
                // still returns early.
                rlLoginBtn.setBackground(ContextCompat.getDrawable(context,
                        s.length() > 0 ? R.drawable.shape_semicircle_btn : R.drawable.shape_semicircle_alpha_btn));
                rlLoginBtn.setEnabled(s.length() > 0);
                nickName = etNickName.getText().toString().trim();
            }
        });
        // The watcher does not fire for text set before it was added, so a prefilled name enables
        // the button here. With no prefilled name, the button keeps its layout state.
        if (!TextUtils.isEmpty(etNickName.getText())) {
            rlLoginBtn.setBackground(ContextCompat.getDrawable(context,
                    etNickName.length() > 0 ? R.drawable.shape_semicircle_btn : R.drawable.shape_semicircle_alpha_btn));
            rlLoginBtn.setEnabled(etNickName.length() > 0);
        }
        mRadioGroup.setOnCheckedChangeListener(this::onSexChanged);
    }

    /**
     * Any id other than the boy button maps to "2", including -1 when the group is cleared.
     */
    private void onSexChanged(RadioGroup r, int checkId) {
        if (checkId == R.id.rb_sex_boy) {
            gender = "1";
        } else {
            gender = "2";
        }
    }

    @OnClick({R.id.img_default_title_left, R.id.rl_login_btn,
            R.id.rl_clv_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_title_left:
                // Leaving the screen also logs out of the Tencent session before finishing.
                App.getTencent().logout(this);
                finish();
                break;
            case R.id.rl_clv_bg:
                // Opens a single-image picker with camera and compression on; request code 1001 is
                // the one handled in onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_Sina_style)
                        .maxSelectNum(1)
                        .minSelectNum(0)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .imageEngine(new com.zt.niy.utils.PictureGlideEngine(130))
                        .withAspectRatio(3, 2)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .previewEggs(true)
                        .cropCompressQuality(60)
                        .rotateEnabled(false)
                        .scaleEnabled(true)
                        .forResult(1001);
                break;
            case R.id.rl_login_btn:
                if (TextUtils.isEmpty(nickName)) {
                    return;
                }
                // 获取邀请码
                String icode = trimSpaces(etInviteCode.getText().toString().trim());
                // With an empty input, the clipboard is tried. Its first item must contain a $
                // and, once every $ and all whitespace are removed, be 4 or 6 characters long. For
                // example, "$AB12$" becomes "AB12" and is used, while "code $AB12" becomes
                // "codeAB12" (8 characters), so registration proceeds with no code.
                if (TextUtils.isEmpty(icode)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = clipboard.getPrimaryClip();
                    String str = null;
                    if (clip != null && clip.getItemCount() > 0) {
                        ClipData.Item item = clip.getItemAt(0);
                        CharSequence text = item.getText();
                        if (text != null) {
                            str = text.toString();
                        }
                    }
                    if (TextUtils.isEmpty(str)) {
                        inviteCode = null;
                        submitRegister();
                        return;
                    }
                    if (!str.contains("$")) {
                        inviteCode = null;
                        submitRegister();
                        return;
                    }
                    str = str.replace("$", "").trim();
                    icode = trimSpaces(str);
                    if (icode.length() != 4 && icode.length() != 6) {
                        inviteCode = null;
                        submitRegister();
                        return;
                    }
                    inviteCode = icode;
                    // The second argument is 2 for a clipboard code and 1 for a typed one.
                    // Registration does not continue here but from a later view callback.
                    presenter.sendVerifyCode(icode, 2);
                } else {
                    // A typed code of the wrong length is rejected with a toast, while a clipboard
                    // code of the wrong length is simply dropped.
                    if (icode.length() != 4 && icode.length() != 6) {
                        ToastUtils.showShort(R.string.toast_inviteCode);
                        return;
                    }
                    // 校验邀请码有效性
                    inviteCode = trimSpaces(etInviteCode.getText().toString().trim());
                    presenter.sendVerifyCode(inviteCode, 1);
                }
                break;
        }
    }

    /**
     * Chooses the register call by platform type. Types 2 and 3 send the nickname call with an
     * empty string in the third position. Types 1 and 4 need defaultHeadUrl; without it they
     * request a default head with type 2, so showDefaultHead finishes the registration. Any other
     * type does nothing.
     */
    private void submitRegister() {
        if (platformType.equals("2") || platformType.equals("3")) {
            presenter.registerWithNickname(avatarPath, unionId, "",
                    inviteCode, nickName, platformType, gender, AppConfig2.getConfig(this));

        } else if (platformType.equals("1")) {
            if (TextUtils.isEmpty(defaultHeadUrl)) {
                presenter.getDefaultHeads(2);
            } else {
                presenter.registerWithAvatar(avatarPath, unionId, verCode, defaultHeadUrl,
                        inviteCode, password, nickName, gender, AppConfig2.getConfig(this));
            }
        } else if (platformType.equals("4")) {
            if (TextUtils.isEmpty(defaultHeadUrl)) {
                presenter.getDefaultHeads(2);
            } else {
                presenter.registerWithInvite(avatarPath, unionId, defaultHeadUrl,
                        inviteCode, nickName, gender, AppConfig2.getConfig(this));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_complete_info;
    }

    @Override
    public void showTokenHead(String json, AccessTokenInfo tokenInfo) {
        LoginInfoUtils.saveLoginInfo(json, tokenInfo);
        // Login info is saved before IM login starts, so it is stored even when IM login fails.
        UserAndRoomInfo loginUser = tokenInfo.getUserAndRoomInfo();
        // im登录
        ImUtils.imLogin(loginUser.getAccid(), loginUser.getToken(), new ImUtils.ImLoginCallback() {
            @Override
            public void loginSuccess() {
                hideProgress();
                // An absent room id is passed as an empty string, so MainActivity always receives
                // the extra.
                String bindRoomId = tokenInfo.getBindRoomId();
                if (TextUtils.isEmpty(bindRoomId)) {
                    bindRoomId = "";
                }
                startActivity(new Intent(RegisterCompleteInfoActivity.this,
                        MainActivity.class).putExtra("bindRoomId", bindRoomId)
                        .putExtra("isShowYoungMode", true));
                // Closes the activities stacked above MainActivity while keeping MainActivity
                // itself.
                ActivityUtils.finishToActivity(MainActivity.class, false);
            }

            @Override
            public void loginFailed() {
                // On failure only the progress is hidden, and the user stays on this screen.
                hideProgress();
            }
        });
    }

    @Override
    public void showDefaultHead(DefaultHead defaultHead, int type) {
        defaultHeadUrl = defaultHead.getDefaultHeadImageURL();
        Glide.with(this)
                .load(defaultHeadUrl)
                .into(clvImage);

        // Type 2 is the request made by submitRegister, so registration resumes here with the
        // invite code chosen on submit.
        if (type == 2) {
            // 获取邀请码
            String icode = inviteCode;
            // Only types 1 and 4 arrive here with type 2, because submitRegister requests a
            // default head only for them.
            if (platformType.equals("1")) {
                presenter.registerWithAvatar(avatarPath, unionId, verCode, defaultHeadUrl,
                        icode, password, nickName, gender, AppConfig2.getConfig(this));
            } else if (platformType.equals("4")) {
                presenter.registerWithInvite(avatarPath, unionId, defaultHeadUrl,
                        icode, nickName, gender, AppConfig2.getConfig(this));
            }
        }
    }

    @Override
    public void showLoading() {
        // Continues registration with the invite code that onClick stored, unchanged.
        submitRegister();
    }

    @Override
    public void showHeadCount(int type) {
        // With type 2, the stored invite code is dropped and registration goes ahead without one;
        // other types are ignored.
        if (type == 2) {
            inviteCode = null;
            submitRegister();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with request code 1001 is handled; a cancelled picker leaves
        // the avatar as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }
                    LocalMedia media = selectList.get(0);
                    // avatarPath is replaced only for a compressed result, while the preview loads
                    // the original path.
                    if (media.isCompressed()) {
                        avatarPath = media.getCompressPath();
                        Glide.with(this)
                                .load(media.getPath())
                                .into(clvImage);
                    }
                    break;
            }
        }
    }

    /**
     * Removes tabs, line breaks and all other whitespace, and returns an empty string for null.
     * For example, "12 34" followed by a newline gives "1234", which passes the 4-character check.
     */
    private static String trimSpaces(String IP) {
        String ReplaceStr = "";
        if (IP != null) {
            // The \s* branch also matches empty text between characters; replacing that with
            // nothing leaves those characters in place, so only whitespace disappears.
            Pattern pattern = Pattern.compile("\t|\r|\n|\\s*");
            Matcher matcher = pattern.matcher(IP);
            ReplaceStr = matcher.replaceAll("");
        }
        return ReplaceStr;
    }
}
