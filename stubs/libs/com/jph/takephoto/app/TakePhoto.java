/* Stand-in for the TakePhoto library (not served by any registry): only what this app calls. */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera or picks one from the gallery, through the activity or
 * fragment it was made with. The result comes back to that activity's or fragment's
 * onActivityResult, which hands it to {@link #onActivityResult}: the picture is then at the
 * output file given to the pick, reported to the {@link TakeResultListener}. No cropping or
 * compression is done here.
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
    private TakeResultListener listener;

    public TakePhoto(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public TakePhoto(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public TakePhoto(Fragment fragment, TakeResultListener listener) {
        this(fragment);
        this.listener = listener;
    }

    /** Where a picked picture ends up. */
    public interface TakeResultListener {
        void takeSuccess(String path);

        void takeFail(String msg);

        void takeCancel();
    }

    /**
     * Finishes a pick started here: a camera picture is already in the output file; a gallery
     * picture is copied there. Results of other requests are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) || listener == null || outUri == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File out = new File(outUri.getPath());
        if (requestCode == REQUEST_PICK) {
            Uri picked = data == null ? null : data.getData();
            if (picked == null) {
                listener.takeFail("no picture picked");
                return;
            }
            try {
                copy(picked, out);
            } catch (IOException e) {
                listener.takeFail(String.valueOf(e.getMessage()));
                return;
            }
        }
        if (out.length() == 0) {
            listener.takeFail("no picture taken");
        } else {
            listener.takeSuccess(out.getAbsolutePath());
        }
    }

    private void copy(Uri from, File to) throws IOException {
        Context context = fragment != null ? fragment.getContext() : activity;
        try (InputStream in = "file".equals(from.getScheme()) ? new FileInputStream(from.getPath())
                : context.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                throw new IOException("cannot read " + from);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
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
