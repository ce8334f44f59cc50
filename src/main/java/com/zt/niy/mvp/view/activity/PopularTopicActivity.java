/*
 * Shows a list of popular rooms: the first room of each result is featured in a header above a
 * two-column grid of the rest, with a footer at the end. initData shows the refresh spinner and
 * starts the first load, and a pull to refresh repeats that load through the presenter.
 * showHotRooms and showLoading both stop the spinner. A scroll listener fades the title bar from
 * transparent to white as the header moves up, and tapping the featured cover joins that room.
 */
package com.zt.niy.mvp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.adapter.PopularTopicAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.HotRoomContract;
import com.zt.niy.mvp.presenter.CategoryPresenter;
import com.zt.niy.retrofit.entity.HotRoomModel;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.RoomTypeLabels;

import java.util.ArrayList;
import java.util.List;

public class PopularTopicActivity extends BaseActivity<CategoryPresenter> implements View.OnClickListener, HotRoomContract.HotRoomView {

    @BindView(R.id.act_popular_title)
    View mTitle;
    @BindView(R.id.act_popular_shadow)
    View mShadow;
    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.act_popular_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_back)
    ImageView img_back;
    /**
     * Holds every room except the first. It is cleared and refilled on each non-empty result.
     */
    private List<HotRoomModel> rooms = new ArrayList<>();
    private PopularTopicAdapter adapter;
    private TextView roomTypeView;
    private LinearLayout bgLayout;


    @Override
    public final int getLayoutId() {
        return R.layout.popular_topic_activity;
    }

    @Override
    protected final void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.view)
                .fullScreen(false)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    public final void initTitle() {
        mTitleName.setText("\u70ed\u95e8");
        img_back.setOnClickListener(this);
        // The title text starts white because the bar is transparent over the header until
        // scrolling makes it opaque.
        mTitleName.setTextColor(0xffffffff);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Switches the status bar to light text, to match the white title shown over the header.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(() -> {
            presenter.loadCategories();
        });
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(PopularTopicActivity.this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取第一个条目View
                View topView = layoutManager.findViewByPosition(0);
                // Only the item at position 0 drives the fade. Once it scrolls out of view, the
                // lookup returns null and the bar keeps whatever state the last callback set.
                if (topView != null) {
                    // The fraction scrolled is the item's offset divided by 300 dp in pixels.
                    // Example: with 300 dp as 900 px and an offset of 450, per is 0.5, the bar
                    // alpha is 127 and the shadow alpha 44. The title turns dark once the bar
                    // alpha passes 200, at about 78% of the distance.
                    int top = Math.abs(topView.getTop());
                    float full = ConvertUtils.dp2px(300);
                    if (top <= full) {
                        float per = top / full;
                        int titleAlpha = (int) (255 * per);
                        mTitle.setBackgroundColor(Color.argb(titleAlpha, 255, 255, 255));
                        mShadow.setBackgroundColor(Color.argb((int) (88 * per), 208, 208, 208));

                        if (titleAlpha > 200)
                            mTitleName.setTextColor(getResources().getColor(R.color.title_font_color));
                        else
                            mTitleName.setTextColor(getResources().getColor(R.color.white));

                    } else {
                        // Past 300 dp the bar, shadow and text are pinned at their fully scrolled
                        // values instead of being computed.
                        mTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        mShadow.setBackgroundColor(Color.argb(88, 208, 208, 208));
                        mTitleName.setTextColor(getResources().getColor(R.color.title_font_color));

                    }
                }
            }
        });
        mSrl.setRefreshing(true);
        presenter.loadCategories();
    }


    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick(R.id.img_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }

    }

    @Override
    public final void showHotRooms(List<HotRoomModel> data) {

        // The spinner is stopped before the null and empty checks. An empty result therefore still
        // ends the refresh, but it leaves the previous list on screen.
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        if (data == null)
            return;
        if (data.size() == 0)
            return;
        int size = data.size();

        new StringBuilder("size;").append(size);
        rooms.clear();
        // Index 0 is skipped because that room is shown in the header. A single room gives a
        // header and an empty grid.
        for (int i = 0; i < data.size(); i++) {
            if (0 != i) {
                rooms.add(data.get(i));
            }
        }
        HotRoomModel model = data.get(0);

        // A new adapter is built on every load, so the header and footer below are added to a
        // fresh adapter each time.
        adapter = new PopularTopicAdapter(this, rooms);
        recyclerView.setAdapter(adapter);

        View headView = LayoutInflater.from(this).inflate(R.layout.popular_topic_head, recyclerView, false);
        LinearLayout headBg = headView.findViewById(R.id.ll_bg);   //头像背景
        ImageView noOneImage = headView.findViewById(R.id.image_no_1);  //第一个房间的头像
        ImageView leftIcon = headView.findViewById(R.id.item_popular_head_left_icon);
        TextView roomTypeName = headView.findViewById(R.id.tv_room_flag); //房间名显示
        roomTypeName.setText(model.getRoomName());
        TextView hotModuleText = headView.findViewById(R.id.hot_module_item_text);
        Glide.with(context).asGif().load((Integer) R.drawable.move_wave).into(leftIcon);
        View hotView = LayoutInflater.from(this).inflate(R.layout.layout_hot_view, null);
        roomTypeView = hotView.findViewById(R.id.tv_room_type);
        bgLayout = hotView.findViewById(R.id.rl_bg_1);
        bgLayout.setBackgroundResource(R.drawable.shape_hot_bg);
        String roomType = model.getRoomType();
        String roomName = model.getRoomName();

        hotModuleText.setText(RoomTypeLabels.getTypeLabel(roomType));

        //给对应的头部颜色
        if (!TextUtils.isEmpty(roomType)) {
            // Room types 1 to 5 each get their own header background. Any other or empty type
            // leaves the background untouched.
            switch (roomType) {
                case "1":
                    headBg.setBackgroundResource(R.drawable.shape_room_type1);
                    break;
                case "2":
                    headBg.setBackgroundResource(R.drawable.shape_room_type2);
                    break;
                case "3":
                    headBg.setBackgroundResource(R.drawable.shape_room_type3);
                    break;
                case "4":
                    headBg.setBackgroundResource(R.drawable.shape_room_type4);
                    break;
                case "5":
                    headBg.setBackgroundResource(R.drawable.shape_room_type5);
                    break;
            }
        }
        //加载头像图片

        //第一个头像角度
        int r = (int) context.getResources().getDimension(R.dimen.dp_10);
        // Center crop runs before rounding, so the corners, with radius dp_10, are cut from the
        // already filled image.
        Glide.with(App.getContext()).load(model.getCoverImage()).apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(r)}))
                .into(noOneImage);
        noOneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins using the featured room's id and "0". The failure callback is empty, so a
                // failed join changes nothing on this screen.
                RoomManager.getInstance().joinRoom(model.getId(), "0", PopularTopicActivity.this, new RoomManager.JoinRoomCallback() {
                    @Override
                    public void joinRoomFailed() {

                    }
                });
            }
        });

        adapter.addHeaderView(headView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.popular_topic_footer, null);
        adapter.addFooterView(footerView);
    }

    /**
     * Only re-enables pulling and stops the spinner; it does not start any loading indicator.
     */
    @Override
    public final void showLoading() {
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
    }

}
