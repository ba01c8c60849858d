/* Stand-in for the TakePhoto library (not served by any registry): only what this app calls. */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * Takes a picture with the camera or picks one from the gallery, through the activity or
 * fragment it was made with. The result comes back to that activity's or fragment's
 * onActivityResult; no cropping or compression is done here.
 */
public class TakePhoto {
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_PICK = 1002;

    private final Activity activity;
    private final Fragment fragment;
    private TakePhotoOptions takePhotoOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private Uri outUri;
    private CropOptions cropOptions;

    public TakePhoto(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public TakePhoto(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    /** Starts the camera, which writes the picture to {@code outPutUri}. */
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        start(intent, REQUEST_CAPTURE);
    }

    /** Starts the gallery to pick an image. */
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
