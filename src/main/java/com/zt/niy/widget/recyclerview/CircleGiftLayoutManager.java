/*
 * Places RecyclerView children along a circular arc and scrolls them by rotating the arc instead
 * of shifting it. Each position has a base angle of position times angleStep, and scrollOffset is
 * the rotation in degrees. A child is shown when its base angle minus scrollOffset lies within
 * minAngle..maxAngle, and it is drawn at that angle on a circle whose top point is the layout's
 * top centre. onLayoutChildren measures a reference item and fills from scratch; drags,
 * scrollToPosition and the animated smooth scroll change scrollOffset and call fillItems, which
 * recycles children that left the arc and adds those that entered. The Recycler and State from the
 * last layout are kept so animations outside a layout pass can refill, and an idle scroll snaps to
 * a whole step.
 */
package com.zt.niy.widget.recyclerview;

import android.animation.ValueAnimator;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class CircleGiftLayoutManager extends RecyclerView.LayoutManager {

    //滚动比例因子
    private static float SCROLL_RATIO = 10f;
    //单个子视图的角度
    private static float DEFAULT_ANGLE_STEP = 13.5f;

    //向前
    private static int DIRECTION_BACKWARD = 1;
    //向后
    private static int DIRECTION_FORWARD = 2;

    private OnCenterClickListener listener;

    private RecyclerView.Recycler recycler;
    private RecyclerView.State state;
    private ValueAnimator animator;

    /**
     * Set by each drag from the sign of dx; it picks where fillItems inserts new views and whether
     * the idle snap rounds down or up.
     */
    private int scrollDirection;

    /**
     * Size of the position-0 view measured in onLayoutChildren; every child is laid out with this
     * size, whatever its own measure.
     */
    private int itemWidth, itemHeight;
    //半径
    private int radius = 250;
    //起始中心位置
    private int startX;
    //第一个item的偏移
    private int firstOffset;
    //整个动画time
    private static final int ANIM_TIME = 200;
    //最多计算起始角度的条目数
    private final int maxItems = 100;
    //标记当前的View居正中
    private int currentPosition = 0;

    //当前滚动的角度偏移
    private float scrollOffset;
    //每条目的角度
    private float angleStep;
    //左右可见角度范围
    private int minAngle = -80;
    private int maxAngle = 80;
    //第一个item的偏移角度
    private int initialOffset = 0;
    private float baseSpacing = 40.0f;

    //标注列表项是否被填充过
    private SparseBooleanArray laidOut = new SparseBooleanArray();
    //列表项的开始角度
    private SparseArray<Float> itemAngles = new SparseArray<>();
    //列表项当前偏移角度
    private SparseArray<Float> currentAngles = new SparseArray<>();

    /**
     * When false, drags consume no distance, but scrollToPosition and smoothScrollToPosition still
     * move the arc.
     */
    public boolean canScroll = true;

    public interface OnCenterClickListener {
        void onCenterClick(int position);
    }

    /**
     * The radius is set to 330dp here, overriding the field default, and angleStep starts at
     * 13.5°, so 11 or 12 items fit in the 160° visible span.
     */
    public CircleGiftLayoutManager(OnCenterClickListener listener) {
        radius = ConvertUtils.dp2px(330);
        scrollOffset = 0;
        angleStep = DEFAULT_ANGLE_STEP;
        this.listener = listener;
    }

    // 计算当前View的偏移量
    private int getOffsetX(float angle) {
        // radius·cos(90°−a) equals radius·sin(a): 0° gives no shift, 30° gives half the radius,
        // and negative angles shift left.
        return (int) (radius * Math.cos(Math.toRadians(90 - angle)));
    }

    // 计算当前View的偏移量
    private int getOffsetY(float angle) {
        // radius·cos(a); callers subtract it from radius, so the item at 0° has top 0 and an item
        // at ±60° sits half a radius lower.
        return (int) (radius * Math.sin(Math.toRadians(90 - angle)));
    }

    // 计算最大滚动偏移量来确定边界值
    private float getMaxScrollOffset() {
        // Equals getItemAngle(getItemCount() - 1), so at most the last position can be rotated to 0°.
        return (getItemCount() - 1) * angleStep;
    }

    // 生成默认的LayoutParam
    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // 初始化和填充子View
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes and an empty adapter reset the rotation and add no views.
        if (getItemCount() <= 0 || state.isPreLayout()) {
            scrollOffset = 0;
            return;
        }

        // 测量一个ItemView作为参照物
        View scrap = recycler.getViewForPosition(0);
        // The reference view is added only to be measured; detachAndScrapAttachedViews below takes
        // it off again, so it is laid out only if fillItems finds position 0 visible.
        addView(scrap);
        measureChildWithMargins(scrap, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(scrap);
        itemHeight = getDecoratedMeasuredHeight(scrap);

        // 当前控件中心的坐标
        startX = (getWidth() - getPaddingLeft() - getPaddingRight() - itemWidth) / 2;

        firstOffset = 0;

        // 依次进行View的排列
        float offset = initialOffset;
        itemAngles.clear();
        laidOut.clear();
        // Base angles are cached only for the first maxItems positions; getItemAngle computes the
        // same position·angleStep for the rest, since initialOffset is 0.
        for (int i = 0; i < getItemCount() && i < maxItems; i++) {
            // 记录每个条目的起始角度
            itemAngles.put(i, offset);
            laidOut.put(i, false);

            offset += angleStep;
        }
        // 将已有View全部放入缓存中
        detachAndScrapAttachedViews(recycler);
        // This happens only before the first fill, or after removeAllViews has cleared the fields. A
        // position given earlier to scrollToPosition or the smooth scroll is then turned into an
        // offset.
        if (this.recycler == null || this.state == null) {
            if (currentPosition != 0) {
                scrollOffset = currentPosition * angleStep;
            }
        }
        // Keeps the rotation between position 0 at the centre and the last position at the centre.
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        if (scrollOffset > getMaxScrollOffset()) {
            scrollOffset = getMaxScrollOffset();
        }
        fillItems(recycler, state, DIRECTION_FORWARD);
        // Kept for scrollToPosition, the animator and the idle snap, which run outside a layout
        // pass; removeAllViews clears them.
        this.recycler = recycler;
        this.state = state;
    }

    /**
     * Works in two passes: drop children whose current angle is outside the window, then scan a
     * band of up to 100 positions around the last child seen and add each visible one not yet
     * marked in laidOut. The laidOut marks are what stop a position being added twice, so a mark
     * must be cleared whenever its view is removed.
     */
    private void fillItems(RecyclerView.Recycler recycler, RecyclerView.State state, int direction) {
        if (state.isPreLayout()) {
            return;
        }
        // After the loop pos is the position of the last child checked, removed or not; it anchors
        // the search band.
        int pos = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            pos = getPosition(view);
            float angle = getItemAngle(pos) - scrollOffset;
            if (angle > maxAngle || angle < minAngle) {
                laidOut.put(pos, false);
                removeAndRecycleView(view, recycler);
                // The next child has moved into index i.
                i--;
            }
        }
        // With no children, or when that last child was position 0, the band centres on
        // currentPosition instead.
        if (pos == 0) {
            pos = currentPosition;
        }
        // Example: pos 19999 scans positions 19949 to 20048; the visible span holds at most 12
        // items, so the band covers the arc as long as the anchor is on or near it.
        int start = pos - 50;
        if (start < 0) {
            start = 0;
        }
        int end = pos + 50;
        // end is exclusive, so capping it at getItemCount() still reaches the last position.
        if (end >= getItemCount()) {
            end = getItemCount();
        }
        for (int i = start; i < end; i++) {
            float itemAngle = getItemAngle(i);
            if (itemAngle - scrollOffset <= maxAngle && itemAngle - scrollOffset >= minAngle && !laidOut.get(i)) {
                View view = recycler.getViewForPosition(i);

                // 测量子View
                measureChildWithMargins(view, 0, 0);
                // Backward fills add at child index 0 so newly revealed views come before the
                // existing ones in child order.
                if (direction == DIRECTION_BACKWARD) {
                    addView(view, 0);
                } else {
                    addView(view);
                }
                itemAngle = getItemAngle(i) - scrollOffset;

                int offsetX = getOffsetX(itemAngle);
                int offsetY = getOffsetY(itemAngle);
                currentAngles.put(i, itemAngle);

                // Left is startX plus the horizontal shift and top is radius minus the vertical
                // one, so children ride a circle centred radius px below the top of the centre
                // column.
                layoutDecorated(view, startX + offsetX, radius - offsetY, startX + offsetX + itemWidth, radius - offsetY + itemHeight);
                laidOut.put(i, true);
            }
        }
    }

    /**
     * Returns the cached base angle, or position·angleStep for positions beyond the cache.
     */
    private float getItemAngle(int position) {
        if (itemAngles.get(position) == null) {
            return position * angleStep;
        }
        return itemAngles.get(position);
    }

    // 重写scrollHorizontallyBy方法，使每次滚动发生时都可以动态填充需要显示的子View
    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning 0 tells RecyclerView that none of dx was used.
        if (!canScroll) {
            return 0;
        }
        // Ten pixels of drag turn the arc one degree, so 135 px moves one item step. Near an end
        // consumed is trimmed so scrollOffset lands exactly on the limit: at offset 2° a drag of
        // −50 px consumes only −20 px.
        float rsOffset = scrollOffset + dx / SCROLL_RATIO;
        int consumed;
        if (rsOffset < 0) {
            consumed = (int) (- scrollOffset * SCROLL_RATIO);
        } else if (rsOffset > getMaxScrollOffset()) {
            consumed = (int) ((getMaxScrollOffset() - scrollOffset) * SCROLL_RATIO);
        } else {
            consumed = dx;
        }
        // 滑动比率放大1/SCROLL_RATIO倍
        float pendingOffset = consumed / SCROLL_RATIO;
        rsOffset = scrollOffset + pendingOffset;
        scrollOffset = rsOffset;
        int paddingX, paddingY;
        // Children move from their last drawn angle by the same delta rather than being recomputed
        // from base angles, so currentAngles needs an entry for each attached position; fillItems
        // and the animator write it.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int pos = getPosition(view);
            float angle = currentAngles.get(pos);
            float rs2Angle = angle - pendingOffset;
            paddingX = getOffsetX(rs2Angle);
            paddingY = getOffsetY(rs2Angle);
            layoutDecorated(view, startX + paddingX, radius - paddingY, startX + paddingX + itemWidth, radius - paddingY + itemHeight);
            currentAngles.put(pos, rs2Angle);
        }
        // A dx of 0 counts as forward.
        if (dx < 0) {
            scrollDirection = DIRECTION_BACKWARD;
        } else {
            scrollDirection = DIRECTION_FORWARD;
        }
        fillItems(recycler, state, scrollDirection);
        return consumed;
    }

    // 滚动到列表项的指定位置
    @Override
    public final void scrollToPosition(int position) {
        // Positions outside 0..getItemCount()-1 are ignored.
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }
        scrollOffset = position * angleStep;
        currentPosition = position;
        // Before the first layout only the fields change; onLayoutChildren then applies them.
        if (recycler != null && state != null) {
            // Lays every child out again from the new offset.
            requestLayout();
        }
    }

    // 平滑滚动到指定位置，已居中时回调点击
    @Override
    public final void smoothScrollToPosition(RecyclerView rv, RecyclerView.State state, int position) {
        // Tapping the current item reports it to the listener instead of scrolling; any other
        // position becomes current at once and is animated to in ANIM_TIME ms.
        if (currentPosition == position) {
            listener.onCenterClick(position);
            return;
        }
        float targetOffset = position * angleStep;
        currentPosition = position;
        if (recycler != null && state != null) {
            animateScrollTo(targetOffset);
        }
    }

    /**
     * Cancels any run still going so two animators never write scrollOffset together. Each frame
     * recomputes every child from its base angle, unlike the drag path, and then refills.
     */
    private void animateScrollTo(float targetOffset) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(scrollOffset, targetOffset);
        animator.setDuration(ANIM_TIME);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rs2Offset = (float) animation.getAnimatedValue();
                // The negated absolute offset is below zero for any positive scrollOffset, so
                // fills then use the backward direction; only a frame at exactly 0 fills forward.
                float pendingOffset = -rs2Offset;
                scrollOffset = rs2Offset;
                for (int i = 0; i < getChildCount(); i++) {
                    View view = getChildAt(i);
                    int pos = getPosition(view);
                    float angle = getItemAngle(pos) + pendingOffset;
                    int paddingX = getOffsetX(angle);
                    int paddingY = getOffsetY(angle);
                    layoutDecorated(view, startX + paddingX, radius - paddingY, startX + paddingX + itemWidth, radius - paddingY + itemHeight);
                    currentAngles.put(pos, angle);
                }
                if (pendingOffset < 0) {
                    fillItems(recycler, state, DIRECTION_BACKWARD);
                } else {
                    fillItems(recycler, state, DIRECTION_FORWARD);
                }
            }
        });
        animator.start();
    }

    // 移除所有子View并重置滚动状态
    @Override
    public final void removeAllViews() {
        // Clearing recycler and state makes the next onLayoutChildren act as the first and rebuild
        // scrollOffset from currentPosition, which is reset to 0 here.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            removeViewAt(i);
        }
        scrollOffset = 0;
        recycler = null;
        state = null;
        currentPosition = 0;
    }

    // 返回该布局是否支持水平滚动,垂直不支持
    @Override
    public final boolean canScrollHorizontally() {
        return true;
    }

    // 滚动停止时回弹到最近的条目
    @Override
    public final void onScrollStateChanged(int newState) {
        super.onScrollStateChanged(newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            // Snaps only when the arc rests between steps. Example: 20° is 1.48 steps, so after a
            // forward drag it rounds up to position 2 (27°) and after a backward drag down to
            // position 1 (13.5°).
            if (scrollOffset % angleStep != 0) {
                float rs2Offset = scrollOffset / angleStep;
                int index;
                if (scrollDirection == DIRECTION_BACKWARD) {
                    index = (int) Math.floor(rs2Offset);
                } else {
                    index = (int) Math.ceil(rs2Offset);
                }
                float targetOffset = index * angleStep;
                //回弹
                currentPosition = index;
                if (recycler != null && state != null) {
                    animateScrollTo(targetOffset);
                }
            }
        }
    }
}
