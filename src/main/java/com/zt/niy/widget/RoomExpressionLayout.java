/*
 * Shows a paged grid of room expressions and reports the one tapped. The constructor inflates the
 * layout, gives a pager adapter the shared pageViews list, fills expressions from a fixed table
 * and then builds pages. populatePages splits expressions into pages of ten, each a five-column
 * RecyclerView. setupIndicators adds one dot per page and uses currentPage to keep the highlighted
 * dot in step with the pager. A tap calls the listener set through setCallback with the item's
 * animation name and label, and taps made before a listener is set are ignored.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.RoomExpressionPagerAdapter;
import com.zt.niy.adapter.ViewListPagerAdapter;
import com.zt.niy.room.ExpressionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间表情选择Layout
 */
public class RoomExpressionLayout extends RelativeLayout {

    private Context context;
    private LayoutInflater inflater;
    private RelativeLayout container;
    //ViewPager
    private ViewPager viewPager;
    //下标
    private LinearLayout indicatorLayout;
    //表情
    private List<ExpressionItem> expressions = new ArrayList<>();
    //Page总页数
    private int pageCount;
    //Page当前页数
    private int currentPage = 0;
    //每个Page的Adapter
    private RoomExpressionPagerAdapter[] pagerAdapters;
    //Page
    private List<View> pageViews = new ArrayList<>();
    //Page适配器
    private ViewListPagerAdapter pagerAdapter;
    //表情选中回调
    private ExpressionSelectListener selectListener;

    public RoomExpressionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to this view and returns the root, so
        // container is this view itself and hiding it hides the whole widget.
        this.container = (RelativeLayout) View.inflate(this.context, R.layout.layout_room_expression, this);
        this.viewPager = this.findViewById(R.id.vp_gift);
        this.indicatorLayout = this.findViewById(R.id.ll_indicator);
        // The pager adapter is handed the pageViews list, which populatePages later clears and
        // refills before calling notifyDataSetChanged.
        this.pagerAdapter = new ViewListPagerAdapter(this.pageViews, this.context);
        this.viewPager.setAdapter(this.pagerAdapter);
        // getResData must run first, because populatePages counts pages from expressions.
        getResData();
        populatePages();
    }


    /**
     * Fills expressions with a fixed list of 26 items, each holding a label, a drawable and an
     * animation name; clearing first means a repeat call replaces the list instead of appending to
     * it.
     */
    private void getResData(){
        List<ExpressionItem> expressionItems = new ArrayList<ExpressionItem>();

        expressionItems.add(new ExpressionItem("大笑", R.drawable.exp_daxiao, "1daxiao"));
        expressionItems.add(new ExpressionItem("抠鼻", R.drawable.exp_koubi, "2koubi"));
        expressionItems.add(new ExpressionItem("左亲亲", R.drawable.exp_zuoqinqin, "3zuoqinqin"));
        expressionItems.add(new ExpressionItem("右亲亲", R.drawable.exp_youqinqin, "4youqinqin"));
        expressionItems.add(new ExpressionItem("大哭", R.drawable.exp_daku, "5daku"));
        expressionItems.add(new ExpressionItem("委屈", R.drawable.exp_weiqu, "6weiqu"));
        expressionItems.add(new ExpressionItem("爆灯", R.drawable.baodeng, "7baodeng"));
        expressionItems.add(new ExpressionItem("举手", R.drawable.exp_jushou, "8jushou"));
        expressionItems.add(new ExpressionItem("害羞", R.drawable.exp_haixiu, "9haixiu"));
        expressionItems.add(new ExpressionItem("谢谢", R.drawable.exp_xiexie, "10xiexie"));
        expressionItems.add(new ExpressionItem("色眯眯", R.drawable.exp_semimi, "11semimi"));
        expressionItems.add(new ExpressionItem("坏笑", R.drawable.exp_huaixiao, "12huaixiao"));
        expressionItems.add(new ExpressionItem("流汗", R.drawable.exp_liuhan, "13liuhan"));
        expressionItems.add(new ExpressionItem("求勾搭", R.drawable.exp_qiugouda, "14qiugouda"));
        expressionItems.add(new ExpressionItem("无语", R.drawable.exp_wuyu, "15wuyu"));
        expressionItems.add(new ExpressionItem("吐", R.drawable.exp_tu, "16tu"));
        expressionItems.add(new ExpressionItem("求礼物", R.drawable.exp_qiuliwu, "17qiuliwu"));
        expressionItems.add(new ExpressionItem("心碎", R.drawable.exp_xinsui, "18xinsui"));
        expressionItems.add(new ExpressionItem("鄙视", R.drawable.exp_bishi, "19bishi"));
        expressionItems.add(new ExpressionItem("偷笑", R.drawable.exp_touxiao, "20touxiao"));
        expressionItems.add(new ExpressionItem("什么鬼", R.drawable.exp_shenmegui, "21shenmegui"));
        expressionItems.add(new ExpressionItem("笑笑脸", R.drawable.exp_xiaoku, "22xiaoku"));
        expressionItems.add(new ExpressionItem("生气", R.drawable.exp_shengqi, "23shengqi"));
        expressionItems.add(new ExpressionItem("拜拜", R.drawable.exp_baibai, "24baibai"));
        expressionItems.add(new ExpressionItem("烧香", R.drawable.exp_shaoxiang, "25shaoxiang"));
        expressionItems.add(new ExpressionItem("求包养", R.drawable.exp_qiubaoyang, "26qiubaoyang"));

        expressions.clear();
        expressions.addAll(expressionItems);
    }


    //设置回调监听
    public void setCallback(ExpressionSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * 构造page
     */
    private void populatePages() {
        // Page count is a ceiling division: 26 items at 10 per page gives 26 % 10 = 6 > 0, so 26 /
        // 10 + 1 = 3 pages, while exactly 20 items would give 2.
        int pageSize = 10;
        int size = expressions.size();
        pageCount = 0;
        if (size % pageSize > 0) {
            pageCount = size / pageSize + 1;
        } else {
            pageCount = size / pageSize;
        }
        // There is one adapter slot per page, indexed the same way as pageViews and the indicator
        // dots.
        pagerAdapters = new RoomExpressionPagerAdapter[pageCount];
        pageViews.clear();
        // With no items there are no pages, and the whole widget is hidden.
        if (pageCount > 0) {
            container.setVisibility(VISIBLE);
            for (int i = 0; i < pageCount; i++) {
                // The pager is passed only as the parent for layout params; the page is not
                // attached here.
                RecyclerView pager = (RecyclerView) inflater.inflate(R.layout.layout_pager_content_gifts, viewPager, false);
                // Page i covers indexes from 10i up to min(10(i+1), size); for the third of 26
                // items' pages that is indexes 20 to 25, six items.
                int endIndex = pageSize * (i + 1);
                if (endIndex > expressions.size()) {
                    endIndex = expressions.size();
                }
                List<ExpressionItem> list = new ArrayList<ExpressionItem>();
                for (int j = pageSize * i; j < endIndex; j++) {
                    list.add(expressions.get(j));
                }
                RoomExpressionPagerAdapter adapter = new RoomExpressionPagerAdapter(list);

                // With five columns, a full page of ten shows two rows.
                pager.setLayoutManager(new GridLayoutManager(context, 5));
                pager.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        if (selectListener == null) return;
                        // position counts within this page's adapter, so the item is read from
                        // that adapter's data and not from expressions.
                        ExpressionItem item = (ExpressionItem) adapter.getData().get(position);
                        selectListener.onExpressionSelected(item.getSvgaName(), item.getName());
                    }
                });
                pagerAdapters[i] = adapter;
                adapter.bindToRecyclerView(pager);
                pageViews.add(pager);
            }
        } else {
            container.setVisibility(GONE);
        }
        // The notify call comes after pageViews is refilled, so the pager picks up the new page
        // count.
        pagerAdapter.notifyDataSetChanged();
        setupIndicators();
    }

    /**
     * 下标
     */
    private void setupIndicators() {
        // Dots are rebuilt from scratch with one per page, so each dot's index matches its page
        // index.
        indicatorLayout.removeAllViews();
        if (pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                View dotView = inflater.inflate(R.layout.layout_dot_gift, null);
                indicatorLayout.addView(dotView);
            }
            // This is reached only when pageCount > 0, so child 0 exists; the first dot starts
            // highlighted to match page 0.
            View v = indicatorLayout.getChildAt(0);
            v.findViewById(R.id.v_dot_indicator_gift).setBackgroundResource(R.drawable.bg_dot_check_gift_indicator);
            viewPager.setCurrentItem(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // currentPage still holds the previous page here, so its dot is cleared before
                    // the new dot is set and currentPage is updated.
                    indicatorLayout.getChildAt(currentPage).findViewById(R.id.v_dot_indicator_gift).setBackgroundResource(R.drawable.bg_dot_no_check_gift_indicator);
                    indicatorLayout.getChildAt(position).findViewById(R.id.v_dot_indicator_gift).setBackgroundResource(R.drawable.bg_dot_check_gift_indicator);
                    currentPage = position;
                }
            });
        }
    }

    /**
     * 表情选中回调
     */
    public interface ExpressionSelectListener {
        /**
         * svgaName comes from the item's animation name, and name is its display label.
         */
        void onExpressionSelected(String svgaName, String name);
    }
}
