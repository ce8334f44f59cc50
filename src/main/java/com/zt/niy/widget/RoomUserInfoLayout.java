/*
 * Renders a user's profile card inside a room and routes taps on it to other screens. The host
 * calls bind with a RoomPersonalInfo and a close callback. bind fills the avatar, name, sex icon,
 * personal level, ID and follow button, then draws the charm and riches sections. Each section is
 * a badge image picked by resource name plus up to five digit boxes filled by the split helpers.
 * onClick reads the info stored by bind to start profile, report or level screens or to send a
 * follow request, then calls the close callback on every path except follow. bind must run before
 * any tap, since onClick dereferences the stored info.
 */
package com.zt.niy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.sdk.base.framework.utils.app.AppUtils;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.AccusationActivity;
import com.zt.niy.mvp.view.activity.LevelActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.PersonalInformationModel;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.RoomPersonalInfo;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 房间个人信息
 *
 */
public class RoomUserInfoLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * The context given to the constructor, used for Glide loading and for starting activities
     * from onClick.
     */
    private Context context;


    /**
     * Host callback stored by bind; when it is null, clicks only navigate and nothing is closed.
     */
    private OnCloseListener closeListener;
    /**
     * Set by bind and read by onClick for the shown user's ID; null until bind runs.
     */
    private RoomPersonalInfo personalInfo;
    CircleImageView avatar;
    TextView nameOwn;
    ImageView sexIcon;
    TextView charmLevelOwn;
    TextView idText;
    private TextView reportOwn;
    TextView followRoom;

    ImageView charmImage;
    /**
     * Boxes 1 to 5 show the million, hundred-thousand, ten-thousand, thousand and hundred place
     * values in that order, with charmText1 to charmText5 holding their digits.
     */
    FrameLayout charmFrame1;
    FrameLayout charmFrame2;
    FrameLayout charmFrame3;
    FrameLayout charmFrame4;
    FrameLayout charmFrame5;
    TextView charmText1;
    TextView charmText2;
    TextView charmText3;
    TextView charmText4;
    TextView charmText5;
    ImageView richImage;
    /**
     * Same five-box layout as the charm boxes, filled from the riches split.
     */
    FrameLayout richFrame1;
    FrameLayout richFrame2;
    FrameLayout richFrame3;
    FrameLayout richFrame4;
    FrameLayout richFrame5;
    TextView richText1;
    TextView richText2;
    TextView richText3;
    TextView richText4;
    TextView richText5;

    /**
     * Inflates the layout into this view and caches the child views; this XML-style constructor is
     * the only one.
     */
    public RoomUserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_room_user_info, this);
        avatar=findViewById(R.id.civ_own);
        avatar.setOnClickListener(this);
        nameOwn=findViewById(R.id.tv_name_own);
        sexIcon=findViewById(R.id.iv_sex_own);
        charmLevelOwn=findViewById(R.id.tv_charmLevel_own);
        idText=findViewById(R.id.tv_id_own);
        reportOwn=findViewById(R.id.tv_report_own);
        reportOwn.setOnClickListener(this);
        // The close icon has no case of its own in onClick, so its tap falls to default and only
        // reaches the close callback.
        findViewById(R.id.iv_close_user_info).setOnClickListener(this);
        followRoom=findViewById(R.id.tv_follow_room_user_info);
        followRoom.setOnClickListener(this);

        charmImage=findViewById(R.id.img_charm);
        charmFrame1=findViewById(R.id.charm_fl_1);
        charmFrame2=findViewById(R.id.charm_fl_2);
        charmFrame3=findViewById(R.id.charm_fl_3);
        charmFrame4=findViewById(R.id.charm_fl_4);
        charmFrame5=findViewById(R.id.charm_fl_5);
        charmText1=findViewById(R.id.charm_tv_1);
        charmText2=findViewById(R.id.charm_tv_2);
        charmText3=findViewById(R.id.charm_tv_3);
        charmText4=findViewById(R.id.charm_tv_4);
        charmText5=findViewById(R.id.charm_tv_5);
        richImage=findViewById(R.id.img_rich);
        richFrame1=findViewById(R.id.rich_fl_1);
        richFrame2=findViewById(R.id.rich_fl_2);
        richFrame3=findViewById(R.id.rich_fl_3);
        richFrame4=findViewById(R.id.rich_fl_4);
        richFrame5=findViewById(R.id.rich_fl_5);
        richText1=findViewById(R.id.rich_tv_1);
        richText2=findViewById(R.id.rich_tv_2);
        richText3=findViewById(R.id.rich_tv_3);
        richText4=findViewById(R.id.rich_tv_4);
        richText5=findViewById(R.id.rich_tv_5);


        // The whole charm and riches rows are clickable, not only the badge images; onClick opens
        // the matching level page.
        findViewById(R.id.ll_level_charm).setOnClickListener(this);
        findViewById(R.id.ll_level_rich).setOnClickListener(this);
    }

    /**
     * Hides the report entry; bind never touches it, so it stays hidden when this view is bound
     * again.
     */
    public final void hideReport() {
        reportOwn.setVisibility(GONE);
    }

    /**
     * 绑定数据
     */
    @SuppressLint("SetTextI18n")
    public final RoomUserInfoLayout bind(RoomPersonalInfo info, OnCloseListener listener) {
        // Fills every view from info and returns this so calls can chain. info, its nested level
        // info and its split maps are dereferenced without checks, so all of them must be
        // non-null. The listener and info are kept for later clicks.
        this.closeListener = listener;

        personalInfo = info;

        // Falls back to the cover image when the default head image is null or empty; Glide then
        // loads whichever URL results into the round avatar.
        String headImageDefaultPic = info.getHeadImageDefaultPic();
        if (TextUtils.isEmpty(headImageDefaultPic)) {
            headImageDefaultPic =info.getCoverImg();
        }
        Glide.with(context).load(headImageDefaultPic).into(avatar);
        nameOwn.setText(info.getNickName());
        // Only the string "1" picks the boy icon; any other value, null included, shows the girl
        // icon.
        if ("1".equals(info.getSex())) {
            sexIcon.setImageResource(R.drawable.boy);
        } else {
            sexIcon.setImageResource(R.drawable.tichufangjian_girl);
        }
        // Shows the personal experience level after a Lv. prefix, so level 12 gives Lv.12.
        charmLevelOwn.setText("Lv."+info.getPersonalExprInfo().getPersonLevel());
        idText.setText("ID:" + info.getLoginName());

        // The follow button is shown only when type is 0 and hidden for every other value.
        if (info.getType()==0){
            followRoom.setVisibility(VISIBLE);
        }else {
            followRoom.setVisibility(GONE);
        }


        RoomPersonalInfo.CharmSplitMapBean charmSplitMap = info.getCharmSplitMap();
        showCharmSplit(charmSplitMap);
        int charmLevel = info.getPersonalCharmInfo().getCharmLevel();
        int charmInnerLevel = info.getPersonalCharmInfo().getCharmInnerLevel();
        int charmResId;

        // Levels below 5 use a single drawable with no inner level, so level 3 gives charm_lv_3,
        // looked up by name in the app package.
        if (charmLevel < 5) {
            charmResId=getResources().getIdentifier("charm_lv_" + charmLevel, "drawable", AppUtils.getPackageName());
        } else if (charmLevel == 5) {
            // Level 5 clamps the inner level: 0 becomes 1 and anything above 4 becomes 4, so inner
            // 0 gives charm_lv_5_1 and inner 7 gives charm_lv_5_4.
            if (charmInnerLevel == 0) {
                charmInnerLevel=1;
            }
            if (charmInnerLevel > 4 ) {
                charmInnerLevel=4;
            }
            charmResId=getResources().getIdentifier("charm_lv_" + charmLevel + "_" + charmInnerLevel, "drawable", AppUtils.getPackageName());
        } else if (charmLevel == 6) {
            // Level 6 clamps the same way but allows up to 5, so inner 9 gives charm_lv_6_5.
            if (charmInnerLevel == 0) {
                charmInnerLevel=1;
            }
            if (charmInnerLevel > 5) {
                charmInnerLevel=5;
            }
            charmResId=getResources().getIdentifier("charm_lv_" + charmLevel + "_" + charmInnerLevel, "drawable", AppUtils.getPackageName());
        } else {
            // Only levels above 6 reach here, so the ternary always yields 6 and every such level
            // shows charm_lv_6_5 whatever its inner level.
            final int abcCharmLevel= charmLevel > 6 ? 6 : charmLevel;
            charmResId=getResources().getIdentifier("charm_lv_" + abcCharmLevel + "_" + 5, "drawable", AppUtils.getPackageName());
        }
        charmImage.setImageResource(charmResId);

        RoomPersonalInfo.RichesSplitMapBean richesSplitMap = info.getRichesSplitMap();
        showRichesSplit(richesSplitMap);
        // The riches badge follows the same level and inner-level rules as the charm badge but
        // uses rich_lv_ names, so level 5 with inner 0 gives rich_lv_5_1.
        int richesLevel = info.getPersonalRichesInfo().getRichesLevel();
        int richesInnerLevel = info.getPersonalRichesInfo().getRichesInnerLevel();
        int richesResId;

        if (richesLevel < 5) {
            richesResId=getResources().getIdentifier("rich_lv_" + richesLevel, "drawable", AppUtils.getPackageName());
        } else if (richesLevel == 5) {
            if (richesInnerLevel == 0) {
                richesInnerLevel=1;
            }
            if (richesInnerLevel > 4 ) {
                richesInnerLevel=4;
            }
            richesResId=getResources().getIdentifier("rich_lv_" + richesLevel + "_" + richesInnerLevel, "drawable", AppUtils.getPackageName());
        } else if (richesLevel == 6) {
            if (richesInnerLevel == 0) {
                richesInnerLevel=1;
            }
            if (richesInnerLevel > 5) {
                richesInnerLevel=5;
            }
            richesResId=getResources().getIdentifier("rich_lv_" + richesLevel + "_" + richesInnerLevel, "drawable", AppUtils.getPackageName());
        } else {
            // Reached only for levels above 6, which all map to rich_lv_6_5.
            final int abcRichesLevel= richesLevel > 6 ? 6 : richesLevel;
            richesResId=getResources().getIdentifier("rich_lv_" + abcRichesLevel + "_" + 5, "drawable", AppUtils.getPackageName());
        }

        richImage.setImageResource(richesResId);

        // Returning this lets a caller bind and then call hideReport in one chain.
        return this;
    }

    /**
     * Shows the charm value as digit boxes and hides leading place values that are zero. The
     * checks run from million down to hundreds; the first nonzero place and every lower place are
     * shown, even when a lower place is 0. Every path sets all five frames, so rebinding never
     * leaves a stale box visible. Example: ten-thousand 5 with thousands and hundreds 0 shows
     * boxes 3 to 5 as 5, 0, 0.
     */
    private void showCharmSplit(RoomPersonalInfo.CharmSplitMapBean charmSplitMapBean) {
        int charm_hundreads = charmSplitMapBean.getHundreads();
        int charm_thousands = charmSplitMapBean.getThousands();
        int charm_tenThousand = charmSplitMapBean.getTenThousand();
        int charm_oneHundredThousand = charmSplitMapBean.getOneHundredThousand();
        int charm_million = charmSplitMapBean.getMillion();
        int charm_tenMillion = charmSplitMapBean.getTenMillion();
        int charm_billion = charmSplitMapBean.getBillion();
        // A nonzero ten-million or billion place does not fit in five boxes, so the else branch
        // caps the display at 99999 with every box showing 9.
        if (charm_billion == 0 && charm_tenMillion == 0) {
            if (charm_million == 0) {
                charmFrame1.setVisibility(GONE);
                if (charm_oneHundredThousand == 0) {
                    charmFrame2.setVisibility(GONE);
                    if (charm_tenThousand == 0) {
                        charmFrame3.setVisibility(GONE);
                        if (charm_thousands == 0) {
                            charmFrame4.setVisibility(GONE);
                            // When all five places are 0, every box is hidden and no digits
                            // appear.
                            if (charm_hundreads == 0) {
                                charmFrame5.setVisibility(GONE);
                            } else {
                                charmFrame5.setVisibility(VISIBLE);
                                charmText5.setText(String.valueOf(charm_hundreads));
                            }
                        } else {
                            charmFrame4.setVisibility(VISIBLE);
                            charmFrame5.setVisibility(VISIBLE);
                            charmText4.setText(String.valueOf(charm_thousands));
                            charmText5.setText(String.valueOf(charm_hundreads));
                        }
                    } else {
                        charmFrame3.setVisibility(VISIBLE);
                        charmFrame4.setVisibility(VISIBLE);
                        charmFrame5.setVisibility(VISIBLE);
                        charmText3.setText(String.valueOf(charm_tenThousand));
                        charmText4.setText(String.valueOf(charm_thousands));
                        charmText5.setText(String.valueOf(charm_hundreads));
                    }
                } else {
                    charmFrame2.setVisibility(VISIBLE);
                    charmFrame3.setVisibility(VISIBLE);
                    charmFrame4.setVisibility(VISIBLE);
                    charmFrame5.setVisibility(VISIBLE);
                    charmText2.setText(String.valueOf(charm_oneHundredThousand));
                    charmText3.setText(String.valueOf(charm_tenThousand));
                    charmText4.setText(String.valueOf(charm_thousands));
                    charmText5.setText(String.valueOf(charm_hundreads));
                }
            } else {
                charmFrame1.setVisibility(VISIBLE);
                charmFrame2.setVisibility(VISIBLE);
                charmFrame3.setVisibility(VISIBLE);
                charmFrame4.setVisibility(VISIBLE);
                charmFrame5.setVisibility(VISIBLE);
                charmText1.setText(String.valueOf(charm_million));
                charmText2.setText(String.valueOf(charm_oneHundredThousand));
                charmText3.setText(String.valueOf(charm_tenThousand));
                charmText4.setText(String.valueOf(charm_thousands));
                charmText5.setText(String.valueOf(charm_hundreads));
            }
        } else {
            charmFrame1.setVisibility(VISIBLE);
            charmFrame2.setVisibility(VISIBLE);
            charmFrame3.setVisibility(VISIBLE);
            charmFrame4.setVisibility(VISIBLE);
            charmFrame5.setVisibility(VISIBLE);
            charmText1.setText("9");
            charmText2.setText("9");
            charmText3.setText("9");
            charmText4.setText("9");
            charmText5.setText("9");
        }
    }

    /**
     * 显示财富拆分
     */
    private void showRichesSplit(RoomPersonalInfo.RichesSplitMapBean richesSplitMapBean) {
        // Mirrors showCharmSplit on the rich boxes; the locals keep the charm_ prefix but hold the
        // riches digits.
        int charm_hundreads = richesSplitMapBean.getHundreads();
        int charm_thousands = richesSplitMapBean.getThousands();
        int charm_tenThousand = richesSplitMapBean.getTenThousand();
        int charm_oneHundredThousand = richesSplitMapBean.getOneHundredThousand();
        int charm_million = richesSplitMapBean.getMillion();
        int charm_tenMillion = richesSplitMapBean.getTenMillion();
        int charm_billion = richesSplitMapBean.getBillion();
        // Same cap as the charm section: a nonzero ten-million or billion place shows 99999.
        if (charm_billion == 0 && charm_tenMillion == 0) {
            // Example: thousands 2, hundreds 3 and every higher place 0 shows only boxes 4 and 5,
            // as 2 and 3.
            if (charm_million == 0) {
                richFrame1.setVisibility(GONE);
                if (charm_oneHundredThousand == 0) {
                    richFrame2.setVisibility(GONE);
                    if (charm_tenThousand == 0) {
                        richFrame3.setVisibility(GONE);
                        if (charm_thousands == 0) {
                            richFrame4.setVisibility(GONE);
                            if (charm_hundreads == 0) {
                                richFrame5.setVisibility(GONE);
                            } else {
                                richFrame5.setVisibility(VISIBLE);
                                richText5.setText(String.valueOf(charm_hundreads));
                            }
                        } else {
                            richFrame4.setVisibility(VISIBLE);
                            richFrame5.setVisibility(VISIBLE);
                            richText4.setText(String.valueOf(charm_thousands));
                            richText5.setText(String.valueOf(charm_hundreads));
                        }
                    } else {
                        richFrame3.setVisibility(VISIBLE);
                        richFrame4.setVisibility(VISIBLE);
                        richFrame5.setVisibility(VISIBLE);
                        richText3.setText(String.valueOf(charm_tenThousand));
                        richText4.setText(String.valueOf(charm_thousands));
                        richText5.setText(String.valueOf(charm_hundreads));
                    }
                } else {
                    richFrame2.setVisibility(VISIBLE);
                    richFrame3.setVisibility(VISIBLE);
                    richFrame4.setVisibility(VISIBLE);
                    richFrame5.setVisibility(VISIBLE);
                    richText2.setText(String.valueOf(charm_oneHundredThousand));
                    richText3.setText(String.valueOf(charm_tenThousand));
                    richText4.setText(String.valueOf(charm_thousands));
                    richText5.setText(String.valueOf(charm_hundreads));
                }
            } else {
                richFrame1.setVisibility(VISIBLE);
                richFrame2.setVisibility(VISIBLE);
                richFrame3.setVisibility(VISIBLE);
                richFrame4.setVisibility(VISIBLE);
                richFrame5.setVisibility(VISIBLE);
                richText1.setText(String.valueOf(charm_million));
                richText2.setText(String.valueOf(charm_oneHundredThousand));
                richText3.setText(String.valueOf(charm_tenThousand));
                richText4.setText(String.valueOf(charm_thousands));
                richText5.setText(String.valueOf(charm_hundreads));
            }
        } else {
            richFrame1.setVisibility(VISIBLE);
            richFrame2.setVisibility(VISIBLE);
            richFrame3.setVisibility(VISIBLE);
            richFrame4.setVisibility(VISIBLE);
            richFrame5.setVisibility(VISIBLE);
            richText1.setText("9");
            richText2.setText("9");
            richText3.setText("9");
            richText4.setText("9");
            richText5.setText("9");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID; every case except follow ends by falling through to the close
        // callback after starting its screen.
        switch (v.getId()) {
            case R.id.civ_own://头像
                // The signed-in user is parsed from the JSON stored under access_token_info in
                // SharedPreferences. When its ID equals the shown user's ID the own-profile screen
                // opens; otherwise the other-user profile opens with the shown ID passed as
                // key_userid.
                AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
                if (accessTokenInfo.getUserAndRoomInfo().getId().equals(personalInfo.getUserId())){
                    context.startActivity(new Intent(context, MyInfoActivity.class));
                }else {
                    context.startActivity(new Intent(context, UserInfoActivity.class)
                            .putExtra("key_userid",personalInfo.getUserId()));
                }
                break;
            case R.id.tv_report_own://举报
                // The report screen receives the shown user's ID under userId.
                Intent intent = new Intent(context, AccusationActivity.class);
                intent.putExtra("userId",personalInfo.getUserId());
                context.startActivity(intent);
                break;
            case R.id.tv_follow_room_user_info://关注
                // Sends the follow request with the shown user's ID and type 0 through the shared
                // RetrofitManager; the result arrives later in success.
                RetrofitManager.getInstance().fetchPersonalInfoByType(personalInfo.getUserId(), 0, new BaseEntityResponseSubscriber<PersonalInformationModel>() {
                    @Override
                    public void success(PersonalInformationModel data) {
                        ToastUtils.showLong("关注成功");
                        // On success a toast confirms the follow, and the follow button hides only
                        // if it is still enabled.
                        if (followRoom.isEnabled()){
                            followRoom.setVisibility(GONE);
                        }
                    }
                });
                // Returns instead of breaking, so the close callback is not called and the button
                // can hide itself when the response arrives.
                return;
            case R.id.ll_level_charm:
                // Both level rows open LevelActivity with a level kind string and the matching URL
                // constant.
                Intent intentCharm = new Intent(context, LevelActivity.class);
                intentCharm.putExtra("level","charm");
                intentCharm.putExtra("url", Constant.URL_CHARM_LEVEL);
                context.startActivity(intentCharm);
                break;
            case R.id.ll_level_rich:
                Intent intentRich = new Intent(context, LevelActivity.class);
                intentRich.putExtra("level","rich");
                intentRich.putExtra("url", Constant.URL_RICH_LEVEL);
                context.startActivity(intentRich);
                break;
            default:
                break;
        }
        // Reached after every case but follow, including the close icon through default; a null
        // listener is skipped.
        if (closeListener == null) {
            return;
        }
        closeListener.close();
    }

    /**
     * Callback the host passes to bind; close runs after navigation taps and close-icon taps.
     */
    public interface OnCloseListener {
        void close();
    }
}
