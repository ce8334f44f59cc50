/*
 * Pages through a caller-supplied list of ready-made views. A view is added to the pager container
 * when its page is created and removed when the page is destroyed, and the view itself serves as
 * the page key.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public final class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Context context;

    public ViewListPagerAdapter(List<View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The base implementation reports every page as unchanged, so notifyDataSetChanged does
        // not rebuild pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 删除对应的View
        container.removeView(views.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 添加对应的View，并返回该View
        View view = views.get(position);
        // A view can have only one parent, so each view in the list must be detached from any
        // other container before its page is created.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key
        // object.
        return view == object;
    }
}
