package com.chad.library.adapter.base;

import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public BaseQuickAdapter(int layoutResId, List<T> data) {}
    public BaseQuickAdapter(List<T> data) {}
    public BaseQuickAdapter(int layoutResId) {}
    protected abstract void convert(K helper, T item);
    public K onCreateViewHolder(android.view.ViewGroup parent, int viewType) { return null; }
    public void onBindViewHolder(K holder, int position) {}
    public int getItemCount() { return 0; }
    public interface OnItemClickListener { void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position); }
    public interface OnItemChildClickListener { void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position); }
    public interface OnItemChildLongClickListener { boolean onItemChildLongClick(BaseQuickAdapter adapter, android.view.View view, int position); }
    public interface RequestLoadMoreListener { void onLoadMoreRequested(); }
}
