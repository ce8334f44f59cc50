/*
 * Opens the PictureSelector gallery for picking images. Both methods share one configuration:
 * images only, multiple selection from 0 up to maxSelectNum, three columns, a camera entry, no
 * cropping, no GIFs, compression on and Glide-based loading. The chosen images come back to the
 * activity's onActivityResult under request code 188.
 */
package com.zt.niy.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.zt.niy.R;

public final class PictureHelper {

    /**
     * 图片选择器
     */
    public static void openImagePicker(Activity activity, int maxSelectNum) {
        // Request code 188 must match the code the activity checks in onActivityResult.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(0)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(30)
                .synOrAsy(true)
                .imageEngine(new PictureGlideEngine(160))
                .isGif(false)
                .circleDimmedLayer(false)
                .openClickSound(false)
                .previewEggs(true)
                .forResult(188);
    }

    /**
     * Differs from openImagePicker only in applying the picture_Sina_style theme and a minimum
     * compress size of 600 instead of 30.
     */
    public static void openThemedImagePicker(Activity activity, int maxSelectNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(0)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(600)
                .synOrAsy(true)
                .imageEngine(new PictureGlideEngine(160))
                .isGif(false)
                .circleDimmedLayer(false)
                .openClickSound(false)
                .previewEggs(true)
                .forResult(188);
    }
}
