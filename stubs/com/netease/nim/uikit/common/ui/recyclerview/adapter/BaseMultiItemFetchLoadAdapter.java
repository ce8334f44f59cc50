// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), which was never published: see NimUIKit.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the message list adapters; the message view holders are made with their adapter. */
public abstract class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
