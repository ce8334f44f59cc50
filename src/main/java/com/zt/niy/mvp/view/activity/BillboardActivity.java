/*
 * Ranking screen that shows one RankingFragment per tab title in a pager that cannot be swiped, so
 * the tabs drive page changes. Selecting a page records it in currentPage. It then looks up a
 * cached image key for the tab and current day title and posts it as a KeyHolder on EventBus.
 * onEvent, registered between onCreate and onDestroy, loads that key with Glide on a worker
 * thread, blurs it with RenderScript and sets it as the background on the UI thread. initData does
 * the same once for a default drawable.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.KeyHolder;
import com.zt.niy.mvp.contract.ViewOnlyH;
import com.zt.niy.mvp.presenter.HomePresenter2;
import com.zt.niy.mvp.view.fragment.RankingFragment;
import com.zt.niy.widget.CustomViewPager_1;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.SlidingTabLayout;
import com.zt.niy.widget.xtablayout.flycotab.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillboardActivity extends BaseActivity<HomePresenter2> implements ViewOnlyH {

  @BindView(R.id.act_billboard_title)
  DefaultTitleLayout title;
  @BindView(R.id.slidingTabLayout)
  SlidingTabLayout   slidingTabLayout;
  @BindView(R.id.customViewPager)
  CustomViewPager_1  mCustomViewPager;
  @BindView(R.id.image_blur)
  ImageView image_blur;
  /**
   * Static map from "<tab title>_<day title>" to an image key; read on page selection and cleared
   * in initData, and it outlives any one activity.
   */
  public static HashMap<String, String> rankingCache = new HashMap<>();
  /**
   * Static index of the selected page, reset to 0 in initData and updated on each page selection.
   */
  public static int currentPage = 0;
  private boolean pendingLoad = true;
  private boolean autoScroll = true;
  /**
   * Read from the app resources when the object is created; its length fixes the number of pages.
   */
  private String[] tabTitles = App.getContext().getResources().getStringArray(R.array.ranking_list_title);
  private ArrayList<Fragment> pages = new ArrayList<>();
  private String[] dayTitles = App.getContext().getResources().getStringArray(R.array.ranking_day_title);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistered after super.onDestroy, paired with the registration in onCreate.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void initTitle() {
    title.setLeftIcon(R.drawable.fanhui_all).setTitleText("排行榜").setClickCallback(new DefaultTitleLayout
        .TitleClickCallback() {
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
  public void initData(Bundle savedInstanceState) {

    // The statics survive earlier instances, so they are reset before new pages are built.
    rankingCache.clear();

    currentPage = 0;

    pages.clear();

    for (String tabTitle : tabTitles) {
      pages.add(RankingFragment.newInstance(tabTitle));
    }

    BillboardPagerAdapter mTabPagerAdapter = new BillboardPagerAdapter(getSupportFragmentManager());
    mCustomViewPager.setAdapter(mTabPagerAdapter);
    // Swiping is disabled, so pages change only through tab selection or setCurrentItem.
    mCustomViewPager.setPagingEnabled(false);
    slidingTabLayout.setViewPager(mCustomViewPager);
    slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        mCustomViewPager.setCurrentItem(position);
      }
    });
    mCustomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        slidingTabLayout.setCurrentTab(position);

        currentPage = position;

        // The day part comes from RankingFragment.currentPosition. Example: tab "A" with day title
        // "B" looks up "A_B"; a missing entry yields null, which onEvent ignores as empty.
        String img = rankingCache.get(tabTitles[position] + "_" + dayTitles[RankingFragment.currentPosition]);

        EventBus.getDefault().post(new KeyHolder(img));

      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    // submit().get() blocks, so loading runs on a new thread and only the blurred result is set
    // via runOnUiThread.
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          Bitmap bitmap = Glide.with(BillboardActivity.this).asBitmap()
              .load(R.drawable.default_image)
              .submit().get();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              image_blur.setImageBitmap(blurBitmap(bitmap, BillboardActivity.this));
            }
          });
        } catch (ExecutionException e) {
          e.printStackTrace();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }).start();

    // The "index" extra picks the starting tab and defaults to 0.
    int index = getIntent().getIntExtra("index", 0);
    mCustomViewPager.setCurrentItem(index);
  }

  @OnClick(R.id.img_default_title_left)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_default_title_left:
        finish();
        break;
    }
  }

  @Override
  public void injectComponent(ActivityComponent builder) {
    builder.inject(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_billboard_layout;
  }

  /**
   * Inner class that serves the activity's pages list and tabTitles array.
   */
  final class BillboardPagerAdapter extends FragmentPagerAdapter {

    public BillboardPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return pages.get(position);
    }

    @Override
    public int getCount() {
      return pages == null ? 0 : pages.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
      if (tabTitles != null) {
        return tabTitles[position];
      }
      return null;
    }

  }

  /**
   * Returns a new ARGB_8888 bitmap of the same size; 25 is the largest radius ScriptIntrinsicBlur
   * accepts. Each call creates and destroys its own RenderScript context.
   */
  public static Bitmap blurBitmap(Bitmap bitmap, Context context) {

    Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

    RenderScript renderScript = RenderScript.create(context);

    ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

    Allocation allIn = Allocation.createFromBitmap(renderScript, bitmap);
    Allocation allOut = Allocation.createFromBitmap(renderScript, outBitmap);

    blurScript.setRadius(25f);
    blurScript.setInput(allIn);
    blurScript.forEach(allOut);

    allOut.copyTo(outBitmap);

    renderScript.destroy();

    return outBitmap;

  }

  /**
   * Delivered on the main thread; an empty or null key returns before any loading starts.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final KeyHolder holder) {

    if (TextUtils.isEmpty(holder.key)) return;

    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          Bitmap bitmap = Glide.with(BillboardActivity.this).asBitmap()
              .load(holder.key)
              .submit().get();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              image_blur.setImageBitmap(blurBitmap(bitmap, BillboardActivity.this));
            }
          });
        } catch (ExecutionException e) {
          e.printStackTrace();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }).start();


  }

}
