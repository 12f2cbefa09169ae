package com.lorreto.audio.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Album pick (request 1), camera capture (request 2) and square crop (request 3) for the avatar.
 */
public class PhotoUtils {

    /**
     * Where the camera writes the photo.
     */
    public static String TEMP_CAPTURE_PATH = Environment.getExternalStorageDirectory().getPath() + "/temp_capture.jpg";

    /**
     * The file the last crop above KITKAT writes to.
     */
    public static File lastCroppedFile;

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The result arrives in onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }

    public static void captureImage(Activity activity) {
        File file = new File(TEMP_CAPTURE_PATH);
        Uri uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            // Without this grant the camera app cannot write through the content URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // With EXTRA_OUTPUT set, the photo goes to TEMP_CAPTURE_PATH and is overwritten on every
        // capture.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * tag ("Album" or "Capture") names the output file. Up to KITKAT the crop returns the bitmap
     * in the "data" extra; above it writes lastCroppedFile.
     */
    public static void cropImage(Activity activity, Uri uri, String tag) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With aspect 1:1, the crop is 300 × 300 px.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            intent.putExtra("return-data", true);
        } else {
            // One file per tag, so "Album" writes crop_Album.jpg, and each crop replaces the
            // previous one for that tag.
            lastCroppedFile = new File(Environment.getExternalStorageDirectory(), "crop_" + tag + ".jpg");
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(lastCroppedFile));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        }
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Writes bitmap as JPEG; null when it cannot be written.
     */
    public static File saveBitmapToLocal(Bitmap bitmap) {
        // Always the same file, overwritten on each call. JPEG quality is 100, the highest.
        File file = new File(Environment.getExternalStorageDirectory(), "crop_head.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
