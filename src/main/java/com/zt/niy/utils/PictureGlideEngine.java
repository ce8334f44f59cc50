/*
 * Supplies the picture picker with image loading through Glide, with two kinds of request. The two
 * loadImage variants load the URL as it is. The folder and grid loaders decode a centre-cropped
 * square whose side comes from the constructor.
 */
package com.zt.niy.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picture picker's images with Glide. Grid and folder thumbnails are decoded at a fixed
 * size, previews at full size.
 */
public final class PictureGlideEngine implements ImageEngine {

    /**
     * Side in pixels of the square that folder and grid thumbnails are decoded to.
     */
    private final int thumbnailSize;

    public PictureGlideEngine(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // override sets a square target and centerCrop fills it by cropping the longer side. For
        // example, with size 200 a 400x300 image is scaled to about 267x200 and cropped to
        // 200x200.
        Glide.with(context).load(url).apply(new RequestOptions().override(thumbnailSize, thumbnailSize).centerCrop()).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().override(thumbnailSize, thumbnailSize).centerCrop()).into(imageView);
    }
}
