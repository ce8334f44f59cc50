/*
 * Shows the media list as picture tiles, with one add tile after them while the list is shorter
 * than maxCount. Both tile kinds share one layout and differ only in how onBindViewHolder fills
 * it, so every bind resets the image, the delete button's visibility and the click listeners.
 * Deleting a picture edits the media list in place and sends the notify calls that keep the rows
 * in step.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.zt.niy.R;

import java.util.List;

/**
 * Grid of picked pictures with a delete button on each, followed by an add tile while fewer than
 * maxCount pictures are picked. The add tile calls OnAddClickListener, a picture calls
 * OnItemClickListener with its position.
 */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.ViewHolder> {

    /**
     * The view types only tell the add tile from a picture; onCreateViewHolder inflates the same
     * layout for both.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    private Context context;
    private LayoutInflater inflater;
    private OnAddClickListener addClickListener;
    private OnItemClickListener itemClickListener;
    /**
     * The picked pictures. The owner may replace the list; the adapter shows whatever it holds.
     */
    public List<LocalMedia> media;
    public int maxCount = 9;

    public MediaGridAdapter(Context context, OnAddClickListener addClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * A null list counts as empty, so the grid then shows just the add tile.
     */
    private int mediaCount() {
        return media == null ? 0 : media.size();
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, 3 pictures give 4 items with the add tile at position 3, and 9 pictures
        // give 9 items and no add tile.
        return mediaCount() < maxCount ? mediaCount() + 1 : mediaCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position mediaCount can be the add tile; on a full grid no position reaches it.
        return position == mediaCount() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.photo_albums_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.wodexiangce_tubiao);
            holder.deleteView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addClickListener != null) {
                        addClickListener.onAddClick();
                    }
                }
            });
            return;
        }
        // Reached only for positions below mediaCount, so media is non-null and the index is in
        // range.
        LocalMedia item = media.get(position);
        // The compressed file is what gets uploaded, so it is also what is shown.
        String path;
        // A cropped path is used when there is no compressed one, and otherwise the original path.
        if (item.isCompressed()) {
            path = item.getCompressPath();
        } else if (item.isCut()) {
            path = item.getCutPath();
        } else {
            path = item.getPath();
        }
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(6)))
                .into(holder.image);
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since earlier removals shift the rows.
                int index = holder.getAdapterPosition();
                // These checks skip clicks while the holder has no position, and any index outside
                // the picture list.
                if (index != RecyclerView.NO_POSITION && index < mediaCount()) {
                    media.remove(index);
                    notifyItemRemoved(index);
                    // A full grid showed no add tile; with one picture fewer it comes back last.
                    if (mediaCount() == maxCount - 1) {
                        notifyItemInserted(mediaCount());
                    }
                    // Example with maxCount 9 and 9 pictures, deleting index 2: 8 remain, row 2 is
                    // removed, the add tile is inserted at 8, and rows 2 to 8 (range start 2,
                    // count 7) are rebound.
                    notifyItemRangeChanged(index, getItemCount() - index);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // The position is read at click time for the same reason as in the delete
                // listener; clicks made while a layout is pending are dropped.
                if (itemClickListener != null && index != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View deleteView;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.ll_del);
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
