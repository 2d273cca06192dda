/*
 * Single callback through which ImgUtils reports a finished image path.
 */
package com.lidroid.mutils.camera;

/**
 * Receives the local file path of a photo taken or picked through ImgUtils.
 */
public interface CameraCallBack {
    void onCameraCallBack(String path);
}
