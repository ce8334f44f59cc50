/*
 * Drives a picture picker grid in which each LocalMedia in the list shows as a rounded thumbnail.
 * While the list holds fewer than maxCount entries, a trailing add-picture cell is appended.
 * getItemCount and getItemViewType decide which position is the add cell, and convert reads that
 * type again to choose how to bind. Taps on the add cell go to the owner's item-child click
 * listener. Each picture also has a delete control that removes it from the list in place, though
 * that control is set hidden on every bind.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.zt.niy.App;
import com.zt.niy.R;

import java.io.File;
import java.util.List;

public class PSGridImageAdapter extends BaseQuickAdapter {
    private Context context;
    /**
     * The same list object handed to the base adapter, so removals through it change the adapter's
     * data directly.
     */
    List<LocalMedia> medias;
    /**
     * Public so callers can change the cap; it decides whether the add cell appears.
     */
    public int maxCount=9;
    public PSGridImageAdapter(List<LocalMedia> data,Context context){
        super(R.layout.photo_albums_image,data);
        this.medias =data;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // With 3 pictures and maxCount 9 the count is 4, the fourth being the add cell. At 9
        // pictures the count stays 9 and no add cell is shown.
        if (medias.size() < maxCount) {
            return medias.size() + 1;
        } else {
            return medias.size();
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last picture is the add cell, and it exists only while
        // getItemCount added it.
        boolean showAddItem = position == medias.size();
        if (showAddItem) {
            // 1 marks the trailing add-picture slot, 2 a picture
            return 1;
        } else {
            return 2;
        }
    }
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        final LocalMedia media = (LocalMedia)item;
        // Uses the holder's layout position to reapply the rule in getItemViewType, so both must
        // stay in step with getItemCount.
        int viewType = getItemViewType(holder.getLayoutPosition());
        if (viewType == 1) {
            holder.setImageResource(R.id.fiv,R.drawable.wodexiangce_tubiao);
            holder.setVisible(R.id.ll_del,false);
            // Registering fiv here routes add-cell taps to the owner's item-child click listener.
            holder.addOnClickListener(R.id.fiv);
        } else {
            holder.setVisible(R.id.ll_del,false);
            holder.setOnClickListener(R.id.ll_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, since
                    // earlier deletions shift later rows. NO_POSITION means the row has no current
                    // adapter position.
                    int index = holder.getAdapterPosition();

                    if (index != RecyclerView.NO_POSITION) {
                        medias.remove(index);
                        notifyItemRemoved(index);
                        // Rebinding from index onward refreshes the cells whose positions moved.
                        notifyItemRangeChanged(index, medias.size());
                    }
                }
            });
            final int mimeType = PictureMimeType.getMimeType(media.getMimeType());
            String path = "";
            // Picks the thumbnail source: a cropped but uncompressed item uses the crop path, any
            // compressed item uses the compressed path, and an untouched item uses the original
            // path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                new StringBuilder().append(new File(media.getCompressPath()).length() / 1024).append("k");
                media.getCompressPath();
            }
            media.getPath();
            int pictureType = PictureMimeType.getMimeType(media.getMimeType());
            if (media.isCut()) {
                media.getCutPath();
            }
            long duration = media.getDuration();
            // Shows the duration label only for video items; the audio branch below makes it
            // visible again.
            holder.setGone(R.id.tv_duration,pictureType == PictureConfig.TYPE_VIDEO);
            // Both branches set the label's left icon, so a recycled cell does not keep the other
            // media type's icon.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.setVisible(R.id.tv_duration,true);
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.drawable.picture_audio);
                ((TextView) holder.getView(R.id.tv_duration)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.drawable.video_icon);
                ((TextView) holder.getView(R.id.tv_duration)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            holder.setText(R.id.tv_duration,DateUtils.formatDurationTime(duration));
            // Audio gets a fixed placeholder image. Everything else is loaded from the chosen
            // path, center-cropped with 6-pixel corners, and cached on disk in both original and
            // transformed forms.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.setImageResource(R.id.fiv,R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .transforms(new Transformation[]{new CenterCrop(),new RoundedCorners(6)})
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(App.getContext())
                        .load(path)
                        .apply(options)
                        .into(((ImageView)(holder.getView(R.id.fiv))));
            }
        }
    }
}
