/*
 * Activity for a room's music screen: a tabbed pager with the room playlist and hot music, plus a
 * playback control bar. Which tabs show, whether the add icon shows and which controls show depend
 * on the role key from RoomManager and on MusicManager's share and free-play flags. initData
 * builds the pages once, and the EventBus handlers rebuild them when role, visibility or
 * music-config events arrive. Clicks on the bar act on MusicManager and keep the share and
 * free-play images, and their "yes"/"no" tags, in step with its flags. Adding music opens
 * MyMusicListActivity for a result, and an OK reply with the matching code posts a RefreshEvent.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.BooleanHolder;
import com.zt.niy.event.MusicConfigHolder;
import com.zt.niy.event.RecordHolder;
import com.zt.niy.event.RefreshEvent;
import com.zt.niy.event.UserRoleHolder;
import com.zt.niy.event.VisibilityState;
import com.zt.niy.mvp.contract.activity.RoomMusicView;
import com.zt.niy.mvp.presenter.ApiPresenter;
import com.zt.niy.mvp.view.fragment.RoomMusicHotFragment;
import com.zt.niy.mvp.view.fragment.RoomMusicOrderFragment;
import com.zt.niy.playmode.PlayMode;
import com.zt.niy.retrofit.entity.Music;
import com.zt.niy.room.MusicManager;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.MessageDialog;
import com.zt.niy.widget.MusicPop;
import com.zt.niy.widget.SlidingTabLayout;
import com.zt.niy.widget.VolumeDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomMusicActivity extends BaseActivity<ApiPresenter> implements RoomMusicView {

    /**
     * Code passed to startActivityForResult from both add paths (direct and after getting on a
     * mic), and checked again in onActivityResult before a RefreshEvent is posted.
     */
    int requestCode = 444;

    @BindView(R.id.add_music_icon)
    ImageView mAddIcon;
    @BindView(R.id.nav_icon)
    ImageView navIcon;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout vSecondTabLayout;
    @BindView(R.id.rl_allow_share)
    RelativeLayout rlAllowShare;
    @BindView(R.id.rl_freedom_play)
    RelativeLayout rlFreedomPlay;
    @BindView(R.id.vp)
    ViewPager vViewPager;
    @BindView(R.id.iv_mode)
    ImageView mPlayerMode;
    @BindView(R.id.player_headImg)
    CircleImageView mPlayerHead;
    @BindView(R.id.player_name)
    TextView mPlayerName;
    @BindView(R.id.player_sharer)
    TextView mPlayerSharer;
    @BindView(R.id.player_play)
    ImageView mPlayerPlay;
    @BindView(R.id.player_cb_share)
    ImageView mPlayerCbShare;
    @BindView(R.id.player_cb_freedom)
    ImageView mPlayerCbFreedom;
    @BindView(R.id.player_rl_operate)
    RelativeLayout mPlayerRl;

    /**
     * Page titles, kept index-aligned with fragments: removing or adding the hot page always
     * changes both lists together, so title i names page i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created on the first initData call and reused after that; the EventBus handlers call
     * notifyDataSetChanged on it, so it must exist before they run.
     */
    private TabPagerAdapter tabAdapter;
    private RoomMusicOrderFragment orderFragment;
    private RoomMusicHotFragment hotFragment;
    private MusicPop popupView;
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering makes the @Subscribe onEvent methods below receive posted events; the
        // matching unregister in onDestroy stops events from reaching a destroyed activity's
        // views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();

        // Clearing first keeps a repeated call from stacking duplicate pages and titles, since
        // both lists are filled again just below.
        fragments.clear();
        titles.clear();
        orderFragment = new RoomMusicOrderFragment();
        hotFragment = new RoomMusicHotFragment();
        fragments.add(orderFragment);
        fragments.add(hotFragment);
        titles.add("房间歌单");
        titles.add("热门音乐");
        // Roles 6 and 7 see the hot page and the add icon only while sharing is allowed; every
        // other role keeps both pages.
        int roleKey = RoomManager.getInstance().getUserRole().getRoleKey();
        if(roleKey == 6 || roleKey == 7)
        {
            if (MusicManager.getInstance().isAllowShare()){
                mAddIcon.setVisibility(View.VISIBLE);
            }
            else {                                                                                      ///不允许用户上传，不显示热门
                // With the hot page removed, the lists drop to a single entry (the room playlist),
                // so the pager shows one tab.
                fragments.remove(hotFragment);
                titles.remove("热门音乐");
                mAddIcon.setVisibility(View.GONE);
            }
        }

        // On the first call the adapter is built over the same list objects held here; on later
        // calls only a notify is needed because the adapter reads those same lists.
        if (tabAdapter == null) {
            tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
            vViewPager.setAdapter(tabAdapter);
            vSecondTabLayout.setViewPager(vViewPager);
        } else {
            tabAdapter.notifyDataSetChanged();
            vSecondTabLayout.notifyDataSetChanged();
        }
        vSecondTabLayout.setViewPager(vViewPager);
        vViewPager.setCurrentItem(0);


        popupView = new MusicPop(this);
        // Read once here and captured by the listener, so a later change to the stored value is
        // not seen until initData runs again.
        String uploadServerUrl = SPUtils.getInstance().getString("musicUploadServer");
        popupView.setPopupMusicListener(new MusicPop.PopupMusicListener() {
            @Override
            public void onUploadClick() {
                //提示用户通过电脑登录官网上传
                MessageDialog dialog = new MessageDialog(RoomMusicActivity.this);
                dialog.leftText.setVisibility(View.GONE);
                MessageDialog messageDialog = dialog
                        .setTitleVisible(false)
                        .setContentText("请使用电脑登录Acme平台官网进行上传! \n 官网: " + uploadServerUrl)
                        .setRightText("我知道了");
                // The confirm handler is empty, so the dialog's right button only acts through
                // whatever MessageDialog itself does on confirm.
                messageDialog.confirmListener = new MessageDialog.MessageConfirmListener() {
                    @Override
                    public void confirmClick() {

                    }
                };
                messageDialog.show();

            }

            @Override
            public void onAddClick() {
                // A mic position of -1 is treated as not being on a mic; the user is offered to
                // get on one instead of opening the music list.
                if (RoomManager.getInstance().getMineMicPosition() == -1){
                    MessageDialog dialog = new MessageDialog(RoomMusicActivity.this, (byte) 0)
                            .setTitleVisible(false)
                            .setContentText("只有麦上用户才能添加战歌哦，赶紧上麦分享你的战歌吧！")
                            .setLeftTextColorGray()
                            .setRightTextColor(R.color.color_714CA4)
                            .setRightText("立即上麦")
                            .setLeftText("取消");
                    // On confirm, goOnMic asks RoomManager to take an empty mic and opens the
                    // music list only when that call succeeds.
                    dialog.confirmListener = () -> goOnMic();
                    dialog.show();
                    return;
                }
                Intent intent = new Intent(RoomMusicActivity.this, MyMusicListActivity.class);
                startActivityForResult(intent, requestCode);
            }

            //上麦
            private void goOnMic() {
                // Success opens MyMusicListActivity with the same requestCode as a direct add, so
                // onActivityResult handles both paths alike; failure does nothing.
                RoomManager.getInstance().micOnEmpty(new RoomManager.MicOnEmptyCallback() {
                    @Override
                    public void micOnEmptySuccess() {
                        Intent intent = new Intent(RoomMusicActivity.this, MyMusicListActivity.class);
                        startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void micOnEmptyFailed() {

                    }
                });
            }
        });
        // Runs last so the control bar reflects MusicManager's state after the pages and popup are
        // set up.
        updatePlayerView();
    }

    //更新音乐播放控制状态
    private void updatePlayerView() {
        // The play mode integer is used as the drawable level, so the mode icon's level picks the
        // image that matches the current mode.
        mPlayerMode.setImageLevel(MusicManager.getInstance().getPlayMode());
        Music.RecordsBean item = MusicManager.getInstance().getCurrentMusic();

        // With no current track, the default avatar and placeholder texts are shown; the same
        // placeholders stand in for an empty avatar URL, file name or nickname.
        if (item == null) {
            Glide.with(this).load(R.drawable.gequtanchuang_touxiang).into(mPlayerHead);
            mPlayerName.setText("请添加战歌");
            mPlayerSharer.setText("战歌分享者: " + "未知");
        }
        else {
            String headImg = item.getHeadImageDefaultPic();
            if (TextUtils.isEmpty(headImg)) {
                Glide.with(this).load(R.drawable.gequtanchuang_touxiang).into(mPlayerHead);
            } else {
                Glide.with(this).load(headImg).into(mPlayerHead);
            }
            mPlayerName.setText(TextUtils.isEmpty(item.getMusicFileName()) ? "请添加战歌" : item.getMusicFileName());
            String sharer=TextUtils.isEmpty(item.getNickName()) ? "未知" : item.getNickName();
            mPlayerSharer.setText("战歌分享者: " +sharer);
        }
        // The pause image is shown while music plays and the play selector while it does not,
        // matching the swap done in the play/pause click.
        if (MusicManager.getInstance().isPlaying()) {
            mPlayerPlay.setImageResource(R.drawable.gequzanting);
        }
        else{
            mPlayerPlay.setImageResource(R.drawable.play_btn_play_pause_selector);
        }

        //根据用户角色显示播放控制条
        int roleKey = RoomManager.getInstance().getUserRole().getRoleKey();
        // Roles 6 and 7 get the bar only under free play, and then without the share and free-play
        // toggles; all other roles see the bar with both toggles.
        if(roleKey == 6 || roleKey == 7)
        {
            if (MusicManager.getInstance().isPlayFreedom()){            //允许自由点播
                mPlayerRl.setVisibility(View.VISIBLE);
                mPlayerCbShare.setVisibility(View.GONE);
                mPlayerCbFreedom.setVisibility(View.GONE);
            }
            else {                                                      //不允许自由点播
                mPlayerRl.setVisibility(View.GONE);
            }

        }else{
            mPlayerRl.setVisibility(View.VISIBLE);
            mPlayerCbShare.setVisibility(View.VISIBLE);
            mPlayerCbFreedom.setVisibility(View.VISIBLE);
        }

        //显示当前房间内对用户开放的音乐服务
        if (MusicManager.getInstance().isAllowShare() && !mPlayerCbShare.getTag().equals("yes")){
            // Runs only when the image tag disagrees with MusicManager's flag. Example: flag true
            // and tag "no" sets "yes" and shows one toast; the next call finds "yes" and does
            // nothing, so repeated refreshes do not toast again. Both tags must already hold a
            // string, since equals is called on them.
            mPlayerCbShare.setImageResource(R.drawable.gequtanchuang_d);
            mPlayerCbShare.setTag("yes");
            ToastUtils.showShort( "允许上麦用户分享音乐");
        }
        else if(!MusicManager.getInstance().isAllowShare() && mPlayerCbShare.getTag().equals("yes")){
            mPlayerCbShare.setImageResource(R.drawable.gequtanchaung_allow_share);
            mPlayerCbShare.setTag("no");
            ToastUtils.showShort( "不允许用户分享音乐");
        }

        // Same tag-versus-flag check as for sharing, applied to the free-play flag and its toggle
        // image.
        if (MusicManager.getInstance().isPlayFreedom() && !mPlayerCbFreedom.getTag().equals("yes")){
            mPlayerCbFreedom.setImageResource(R.drawable.freedom_play_selector);
            mPlayerCbFreedom.setTag("yes");
            ToastUtils.showShort("自由播放已开启，改房间战歌的全部功能所有人都能操作啦");
        }
        else if(!MusicManager.getInstance().isPlayFreedom() && mPlayerCbFreedom.getTag().equals("yes")){
            mPlayerCbFreedom.setImageResource(R.drawable.freedom_play_unselector);
            mPlayerCbFreedom.setTag("no");
            ToastUtils.showShort("自由播放已关闭");
        }
    }


    @Override
    protected final void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_room_music;
    }

    @Override
    public final void initTitle() {
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Pager adapter over lists shared with the activity, so changes the activity makes to
     * fragments and titles show up here after notifyDataSetChanged.
     */
    final class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;


        TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public final int getCount() {
            // A null list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        //返回对应位置的页面
        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        //这个使得更新数据有效
        @Override
        public final int getItemPosition(Object object) {
            // Returning POSITION_NONE marks every existing page as gone on notifyDataSetChanged,
            // so the pager asks for pages again and a removed or added hot page takes effect.
            return POSITION_NONE;
        }
    }

    @OnClick({R.id.player_next, R.id.add_music_icon, R.id.act_roomMusic_rl_search, R.id.nav_icon, R.id.player_play, R.id.player_volume, R.id.player_cb_share, R.id.player_cb_freedom, R.id.iv_mode})
    public void onMusicEven(View view) {
        switch (view.getId()) {
            case R.id.act_roomMusic_rl_search:
                Intent intent = new Intent(RoomMusicActivity.this, MusicSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.add_music_icon:
                //弹出功能框
                new com.lxj.xpopup.a_2.a_3(this)
                        .a(com.lxj.xpopup.b.c_2.ScaleAlphaFromCenter)
                        .a(Boolean.TRUE)
                        .a(view)
                        .a(popupView)
                        .e();
                break;
            case R.id.player_volume:
                //弹出音量控制对话框
                new VolumeDialog(this).show();
                break;
            case R.id.nav_icon:
                //返回
                finish();
                break;
            case R.id.player_next:
                //下一曲
                if (RoomManager.getInstance().getMineMicPosition() == -1){
                    // Off a mic, skipping is refused with a toast and MusicManager is not touched.
                    ToastUtils.showShort("只有上麦后才能播放哦~");
                    break;
                }
                MusicManager.getInstance().next();
                break;
            case R.id.player_play:
                //播放、暂停
                if (RoomManager.getInstance().getMineMicPosition() == -1){
                    ToastUtils.showShort("只有上麦后才能播放哦~");
                    break;
                }
                // Pause always succeeds, while resume is skipped when there is no current track or
                // its file path is null; that break also skips the BooleanHolder post below.
                if (MusicManager.getInstance().isPlaying()) {
                    MusicManager.getInstance().pause();
                    mPlayerPlay.setImageResource(R.drawable.play_btn_play_pause_selector);
                } else {
                    if (MusicManager.getInstance().getCurrentMusic() == null || MusicManager.getInstance().getCurrentMusic().getFilePath() == null)
                        break;
                    MusicManager.getInstance().resume();
                    mPlayerPlay.setImageResource(R.drawable.gequzanting);
                }
                // Posts the playing state read after the change, so other subscribers see whether
                // playback actually ended up running.
                EventBus.getDefault().post(new BooleanHolder(MusicManager.getInstance().isPlaying()));
                break;
            case R.id.iv_mode:
                //切换播放模式
                PlayMode mode = PlayMode.valueOf(MusicManager.getInstance().getPlayMode());
                // Modes cycle SHUFFLE to LOOP to SINGLE and back to SHUFFLE; for example, a stored
                // LOOP becomes SINGLE and its toast is shown.
                switch (mode) {
                    case SHUFFLE:
                        mode = PlayMode.LOOP;
                        ToastUtils.showShort(R.string.mode_loop);
                        new StringBuilder("播放模式--").append(mode.value()).append("------").append(getString(R.string.mode_loop));
                        break;
                    case LOOP:
                        mode = PlayMode.SINGLE;
                        ToastUtils.showShort(R.string.mode_one);
                        new StringBuilder("播放模式--").append(mode.value()).append("------").append(getString(R.string.mode_one));
                        break;
                    case SINGLE:
                        mode = PlayMode.SHUFFLE;
                        ToastUtils.showShort(R.string.mode_shuffle);
                        new StringBuilder("播放模式--").append(mode.value()).append("------").append(getString(R.string.mode_shuffle));
                        break;
                }
                // The new mode is stored first and then read back for the icon level, so the icon
                // follows what MusicManager holds.
                MusicManager.getInstance().setPlayMode(mode.value());
                mPlayerMode.setImageLevel(MusicManager.getInstance().getPlayMode());
                break;

            case R.id.player_cb_share:  //处理音乐分享
                // Turning sharing off also turns free play off when it is on, so free play never
                // stays enabled here with sharing disabled.
                if (mPlayerCbShare.getTag().equals("yes")){
                    //关闭自由播放和允许分享
                    if (mPlayerCbFreedom.getTag().equals("yes"))
                    {
                        mPlayerCbFreedom.setImageResource(R.drawable.freedom_play_unselector);
                        mPlayerCbFreedom.setTag("no");
                        ToastUtils.showShort("自由播放已关闭");
                        MusicManager.getInstance().setPlayFreedom(false);
                    }
                    mPlayerCbShare.setImageResource(R.drawable.gequtanchaung_allow_share);
                    mPlayerCbShare.setTag("no");
                    ToastUtils.showShort( "不允许用户分享音乐");
                    MusicManager.getInstance().setAllowShare(false);
                }
                else {
                    // Enabling sharing leaves free play as it is; only the free-play toggle below
                    // turns both on together.
                    mPlayerCbShare.setImageResource(R.drawable.gequtanchuang_d);
                    mPlayerCbShare.setTag("yes");
                    ToastUtils.showShort( "允许上麦用户分享音乐");
                    MusicManager.getInstance().setAllowShare(true);
                }
                break;
            case R.id.player_cb_freedom:
                //处理自由操作播放
                if (mPlayerCbFreedom.getTag().equals("no")){
                    //开启自由播放和允许分享
                    if (mPlayerCbShare.getTag().equals("no"))
                    {
                        // Turning free play on forces sharing on first when it was off, keeping
                        // the rule that free play implies sharing.
                        mPlayerCbShare.setImageResource(R.drawable.gequtanchuang_d);
                        mPlayerCbShare.setTag("yes");
                        ToastUtils.showShort( "允许上麦用户分享音乐");
                        MusicManager.getInstance().setAllowShare(true);
                    }
                    mPlayerCbFreedom.setImageResource(R.drawable.freedom_play_selector);
                    mPlayerCbFreedom.setTag("yes");
                    ToastUtils.showShort("自由播放已开启，改房间战歌的全部功能所有人都能操作啦");
                    MusicManager.getInstance().setPlayFreedom(true);
                }
                else {
                    // Turning free play off leaves sharing enabled.
                    mPlayerCbFreedom.setImageResource(R.drawable.freedom_play_unselector);
                    mPlayerCbFreedom.setTag("no");
                    ToastUtils.showShort("自由播放已关闭");
                    MusicManager.getInstance().setPlayFreedom(false);

                }
                break;
            default:
        }
    }

    /**
     * 播放器播放音乐
     *
     * @param holder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecordHolder holder) {
        // Fills the bar for the track that started: the image switches to the pause icon, and the
        // nickname falls back to the unknown text, but the avatar URL is loaded without the empty
        // check that updatePlayerView uses.
        Music.RecordsBean item = holder.record;

        mPlayerPlay.setImageResource(R.drawable.gequzanting);
        Glide.with(this).load(item.getHeadImageDefaultPic()).into(mPlayerHead);
        mPlayerName.setText(item.getMusicFileName());
        String shareUserName = TextUtils.isEmpty(item.getNickName()) ? "未知" : item.getNickName();
        mPlayerSharer.setText("战歌分享者: " +shareUserName);
    }

    /**
     * Rebuilds the add icon and the hot page from the current role and share flag, then refreshes
     * the bar; the event's contents are not read, since the role comes from RoomManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRoleHolder holder) {

        //根据用户角色和分享设置显示添加入口和热门音乐页
        int roleKey = RoomManager.getInstance().getUserRole().getRoleKey();
        if(roleKey == 6 || roleKey == 7)
        {
            if (MusicManager.getInstance().isAllowShare()){
                mAddIcon.setVisibility(View.VISIBLE);
                // The contains checks keep repeated events from adding a second hot page or title;
                // appending keeps the order as playlist then hot.
                if (!fragments.contains(hotFragment)){
                    fragments.add(hotFragment);
                }
                if (!titles.contains("热门音乐")){
                    titles.add("热门音乐");
                }
            }
            else {
                if (fragments.contains(hotFragment)){
                    fragments.remove(hotFragment);
                }
                if (titles.contains("热门音乐")){
                    titles.remove("热门音乐");
                }
                mAddIcon.setVisibility(View.GONE);
            }
        }
        else{
            // Roles other than 6 and 7 always get the add icon and the hot page, whatever the
            // share flag says.
            mAddIcon.setVisibility(View.VISIBLE);
            if (!fragments.contains(hotFragment)){
                fragments.add(hotFragment);
            }
            if (!titles.contains("热门音乐")){
                titles.add("热门音乐");
            }
        }
        // Needs tabAdapter from initData; the tab layout is rebound so its tabs match the new page
        // count.
        tabAdapter.notifyDataSetChanged();
        vSecondTabLayout.notifyDataSetChanged();
        vSecondTabLayout.setViewPager(vViewPager);
        updatePlayerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VisibilityState holder) {
        // A visibility change is handled as a role change with a fresh holder, which works because
        // that handler ignores the holder.
        onEvent(new UserRoleHolder());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicConfigHolder holder)
    {
        // A music config change only redraws the bar; the pages and add icon are left as they are.
        updatePlayerView();
    }



    /**
     * 从我的音乐列表返回后通知刷新
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns from the music list post nothing; only an OK result carrying
        // this activity's requestCode triggers the refresh.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                EventBus.getDefault().post(new RefreshEvent());
            }
        }
    }
}
