/*
 * Gets an image from the camera app or the gallery, can pass it through the system crop activity,
 * and reports a local file path. Each open method starts an activity with its own request code.
 * onActivityResult, which the host activity must forward, routes on that code. cameraUri and
 * cropFile are fields so they carry over from the start of an activity to its result. Without
 * crop, a content Uri is copied into the cache directory; with crop, the cropped file in the app's
 * external pictures directory is reported instead.
 */
package com.lidroid.mutils.camera;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera app or picks one from the gallery, optionally crops it with
 * com.android.camera.action.CROP (cropExtras are added to that Intent), then hands the local
 * file path to the CameraCallBack. The activity forwards every onActivityResult here.
 */
public class ImgUtils {
    private static final int REQUEST_CAMERA = 3301;
    private static final int REQUEST_ALBUM = 3302;
    private static final int REQUEST_CROP = 3303;

    private Activity activity;
    private boolean crop;
    private Intent cropExtras;
    private CameraCallBack cameraCallBack;
    private Uri cameraUri;
    private File cropFile;

    public ImgUtils(Activity activity, boolean crop, Intent cropExtras) {
        this.activity = activity;
        this.crop = crop;
        this.cropExtras = cropExtras;
    }

    public void setCameraCallBack(CameraCallBack cameraCallBack) {
        this.cameraCallBack = cameraCallBack;
    }

    /** Starts the camera app; it writes the photo to a new MediaStore entry (EXTRA_OUTPUT). */
    public void openCamera() {
        // The empty MediaStore row is created first so the camera has a Uri to write into, and
        // onActivityResult can find the photo without relying on the returned Intent.
        cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Starts the gallery; the result's data Uri may be file:// or content://. */
    public void openPhotoAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves cameraUri and cropFile unchanged and reports
        // nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_ALBUM) {
            // Camera results use the Uri made in openCamera and fall back to the Intent's data;
            // album results always come from the Intent's data.
            Uri uri = requestCode == REQUEST_CAMERA ? cameraUri : null;
            if (uri == null && data != null) {
                uri = data.getData();
            }
            // The copy is skipped when cropping, because the crop result is reported instead; a
            // null path, meaning the source could not be read, ends the flow with no callback.
            String path = uri == null || crop ? null : localPath(uri);
            if (uri != null && crop) {
                crop(uri);
            } else if (path != null) {
                callBack(path);
            }
        } else if (requestCode == REQUEST_CROP) {
            // An absent or empty crop file means the cropper wrote nothing, so no callback fires.
            if (cropFile != null && cropFile.length() > 0) {
                callBack(cropFile.getAbsolutePath());
            }
        }
    }

    /** Asks for the image at uri cropped into cropFile. */
    private void crop(Uri uri) {
        cropFile = newFile("crop_");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (cropExtras != null && cropExtras.getExtras() != null) {
            intent.putExtras(cropExtras.getExtras());
        }
        // These are put after cropExtras so they override any keys of the same name from it; the
        // result must land in cropFile, where onActivityResult looks for it.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private void callBack(String path) {
        if (cameraCallBack != null) {
            cameraCallBack.onCameraCallBack(path);
        }
    }

    /** The file behind a file:// Uri, or a copy in the cache dir of a content:// one (null if unreadable). */
    private String localPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(activity.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            // An empty copy counts as a failure; any exception, including a read from a null
            // stream, also gives null.
            return file.length() > 0 ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private File newFile(String prefix) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }
}
