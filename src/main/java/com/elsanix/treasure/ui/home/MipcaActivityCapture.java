/*
 * Opens the back camera in onResume and releases it in onPause, and shows the preview once both
 * the camera and the surface exist. Each preview frame is decoded as a QR code inside the camera
 * callback. A text different from the last one is stored in orderno, and the presenter's getOrder
 * is called, which reads it back through orderno(). A missing camera permission is requested in
 * setControlBasis, and a refusal finishes the screen.
 */
package com.elsanix.treasure.ui.home;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

/**
 * 扫一扫：相机预览的每一帧交给 zxing 解码，扫出的文字就是订单号，交给 MipcaActivityCaptureP 查单并跳转。
 */
@ContentView(R.layout.capture)
public class MipcaActivityCapture extends BaseUI implements MipcaActivityCaptureP.MipcaActivityCaptureF,
		SurfaceHolder.Callback, Camera.PreviewCallback {
	@ViewInject(R.id.preview_view)
	private SurfaceView preview_view;
	Camera camera;// 打开的相机，onPause 时释放
	private Camera.Size size;// 预览帧的宽高
	/**
	 * Set by the surface callbacks. The preview starts only when both this flag and camera are
	 * ready, from whichever of the two comes second.
	 */
	private boolean hasSurface;
	private QRCodeReader reader = new QRCodeReader();
	private String orderno;// 最近一次扫出的订单号，同一个码不重复查单
	private MipcaActivityCaptureP mipcaActivityCaptureP;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("扫一扫");
		mipcaActivityCaptureP = new MipcaActivityCaptureP(this, getActivity());
		preview_view.getHolder().addCallback(this);
		if (!hasCameraPermission()) {
			ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 1);
		}
	}

	@Override
	protected void prepareData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		openCamera();
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 允许后 onResume 会打开相机；拒绝就没法扫
		if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			makeText("请打开相机权限");
			finish();
		}
	}

	private boolean hasCameraPermission() {
		return ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	private void openCamera() {
		// Returns early when the camera is already open, so a repeated onResume does not open it
		// twice. It also returns while the permission is still missing.
		if (camera != null || !hasCameraPermission()) {
			return;
		}
		try {
			camera = Camera.open();
			// Read once here. onPreviewFrame uses it to size the luminance source, so it must
			// match the size of the frames.
			size = camera.getParameters().getPreviewSize();
			camera.setDisplayOrientation(90);
			camera.setPreviewCallback(this);
			startPreview();
		} catch (Exception e) {
			// Releases a half-opened camera so that the next onResume can try again.
			closeCamera();
			makeText("无法打开相机");
		}
	}

	private void startPreview() throws java.io.IOException {
		if (camera != null && hasSurface) {
			camera.setPreviewDisplay(preview_view.getHolder());
			camera.startPreview();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			// The callback is removed before stopping, so no frame reaches onPreviewFrame after
			// the camera is released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		try {
			startPreview();
		} catch (Exception e) {
			makeText("无法打开相机");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 预览帧是 NV21，前 width*height 个字节就是亮度，直接拿来解码。
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The crop is the whole frame. For example, with 1280x720 frames the first 921600 bytes
		// are read as luminance.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			// Only a new text triggers a lookup. A code held in view keeps decoding to the same
			// text and is skipped.
			if (!text.equals(orderno)) {
				orderno = text;
				mipcaActivityCaptureP.getOrder();
			}
		} catch (ReaderException e) {
			// 这一帧里没有二维码
		} finally {
			// reset clears the reader's state between frames, whether the decode worked or failed.
			reader.reset();
		}
	}

	@Override
	public String orderno() {
		return orderno;
	}
}
