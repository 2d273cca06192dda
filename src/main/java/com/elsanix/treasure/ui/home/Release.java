package com.elsanix.treasure.ui.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.adapter.GridAdapter;
import com.elsanix.treasure.pop.PopIco;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.utils.LocationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Compose screen for a post: text, up to nine photos and a location. ReleaseP reads all of it
 * through the ReleaseFace getters when the user submits.
 */
@ContentView(R.layout.release)
public class Release extends BaseUI implements ReleaseP.ReleaseFace {
    @ViewInject(R.id.et_fb_text)
    private EditText et_fb_text;
    @ViewInject(R.id.gridView)
    private GridView gridView;
    @ViewInject(R.id.tv_location1)
    private TextView tv_location1;
    @ViewInject(R.id.iv_home_addIco1)
    private ImageView iv_home_addIco1;
    private ReleaseP releaseP;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Same index as imgs. Entry i is the file path of the photo shown at i, and both lists must be
     * changed together.
     */
    private ArrayList<String> mSelectPath;
    private GridAdapter gridAdapter;
    private BitmapUtils bitmapUtils;
    private String cameraPath;
    /**
     * Decoded 320x480 previews for the grid. This list sets the nine-photo limit and the picker's
     * remaining count.
     */
    private ArrayList<Bitmap> imgs;
    private PopupWindow popupWindow;
    WindowManager.LayoutParams lp;
    private ImgUtils imgUtils;
    /**
     * Starts as "" so getLocation never returns null before a location is picked.
     */
    private String location = "";
    private String ImageUrl;
    private String latitude;
    private String longitude;
    /**
     * Holds only the most recent picker batch. Each picker result replaces it.
     */
    private ArrayList<String> mLastSelectPath = new ArrayList<>();
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    private PopIco popIco;
    @ViewInject(R.id.back)
    private ImageView back;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("发布");
        releaseP = new ReleaseP(this, getActivity());
        bitmapUtils = new BitmapUtils();
        bitmapUtils.configDefaultLoadingImage(R.drawable.default_user);
        // The null checks keep photos already chosen if setControlBasis runs again.
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        if (mSelectPath == null) {
            mSelectPath = new ArrayList<>();
        }
    }

    @Override
    protected void prepareData() {
        LocationUtils locationUtils = new LocationUtils(getActivity());
        // Stored as text. getLatitude and getLongitude later cut this at the first '.'.
        latitude = locationUtils.getLatitude() + "";
        longitude = locationUtils.getLongitude() + "";
        popIco = new PopIco(back, getActivity());
        Intent cropExtras = new Intent();
        // Square crop request of 300 by 300, handed to ImgUtils for camera photos.
        cropExtras.putExtra("aspectX", 1);
        cropExtras.putExtra("aspectY", 1);
        cropExtras.putExtra("outputX", 300);
        cropExtras.putExtra("outputY", 300);
        imgUtils = new ImgUtils(getActivity(), false, cropExtras);
        imgUtils.setCameraCallBack(new CameraCallBack() {
            @Override
            public void onCameraCallBack(String path) {
                cameraPath = path;
                System.out.println("pathaaa" + path);
                // The preview and the path are appended in the same order, which keeps both lists
                // aligned.
                imgs.add(convertToBitmap(path, 320, 480));
                mSelectPath.add(cameraPath);
                // A new adapter is built over the shared imgs list each time a photo arrives.
                gridAdapter = new GridAdapter(imgs, getActivity());
                gridView.setAdapter(gridAdapter);
                gridAdapter.notifyDataSetChanged();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a thumbnail deletes that photo. The same index is removed from both
                // lists so later paths still match their previews.
                imgs.remove(position);
                mSelectPath.remove(position);
                gridAdapter.notifyDataSetChanged();
            }
        });
       }
    /**
     * 点击定位
     */
    @OnClick(R.id.ll_location1)
    protected void release(View view){
        Intent intent=new Intent(getActivity(),LocationUI.class);
        // The result is matched in onActivityResult by result code 666, not by this request code.
        // LocationUI must finish with resultCode 666 and a "location" extra.
        startActivityForResult(intent,666);
    }
    @OnClick(R.id.tv_ok1)
    protected void ok(View view) {
        releaseP.publish();
    }

    @OnClick(R.id.iv_home_addIco1)
    protected void addIco(View view) {

        // Nine matches the nine image slots getImage1 to getImage9 can send.
        if (imgs.size() >= 9) {
            makeText("最多选择9张照片");
        } else {
            View popupWindow_view = getLayoutInflater().inflate(R.layout.upload_ico, null, false);
            TextView tv_album = (TextView) popupWindow_view.findViewById(R.id.tv_phone);
            TextView tv_takePhoto = (TextView) popupWindow_view.findViewById(R.id.tv_takePhoto);
            popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.AnimationFade);
            popupWindow.showAtLocation(back, Gravity.BOTTOM, 0, 0);
            // Dims the screen to 0.8 while the popup is open; however it closes (back key too), the
            // dismiss listener restores alpha 1. The paths below null popupWindow so a second dismiss is skipped.
            lp = getWindow().getAttributes();
            lp.alpha = 0.8f;
            getWindow().setAttributes(lp);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
            popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                        popupWindow = null;
                    }
                    return false;
                }
            });
            popupWindow.showAsDropDown(view);
            tv_takePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If openCamera throws, the popup stays open because the dismiss code
                        // comes after the call. The error is reported as a camera permission
                        // problem.
                        imgUtils.openCamera();
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                            popupWindow = null;
                        }
                    } catch (Exception e) {
                        makeText("请打开相机权限");
                    }
                }
            });
            tv_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is started before the popup is dismissed.
                    pickImage();
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                        popupWindow = null;
                    }
                }
            });
        }

    }

    private void pickImage() {
        // READ_EXTERNAL_STORAGE is only checked from JELLY_BEAN on. Older versions open the picker
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int hasReadExternalStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasReadExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.mis_permission_rationale),
                        REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {
                // The picker may only return the free slots. For example, with 3 photos chosen, up
                // to 6 may be picked.
                int num = 9-imgs.size();
                MultiImageSelector selector = MultiImageSelector.create(getActivity());
                // The picker's own camera is off because photos from the camera come through
                // ImgUtils instead.
                selector.showCamera(false);
                selector.count(num);
                selector.multi();
                selector.start(getActivity(), REQUEST_IMAGE);
            }
        } else {
            int num = 9-imgs.size();
            MultiImageSelector selector = MultiImageSelector.create(getActivity());
            selector.showCamera(false);
            selector.count(num);
            selector.multi();
            selector.start(getActivity(), REQUEST_IMAGE);
        }

    }

    private void requestPermission(final String permission, String rationale,
                                   final int requestCode) {
        // Shows the rationale dialog first when the system reports an earlier refusal. Either way
        // the answer arrives in onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle("多图选择")
                    .setMessage(rationale)
                    .setPositiveButton("选择图片", new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On a grant, pickImage runs again and now reaches the picker branch. On a denial nothing
        // happens. Other request codes go to the superclass.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ImgUtils first so camera and crop results reach the CameraCallBack.
        // Picker and location results are handled below.
        imgUtils.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // "select_result" holds the chosen file paths. Each one is decoded and appended in
                // order to both lists.
                mLastSelectPath = data.getStringArrayListExtra("select_result");
                for (String p : mLastSelectPath) {
                    Bitmap pic = convertToBitmap(p, 320, 480);
                    imgs.add(pic);
                    mSelectPath.add(p);
                }
                gridAdapter = new GridAdapter(imgs, getActivity());
                gridView.setAdapter(gridAdapter);
            }
        }else if (666==resultCode){
            location = data.getStringExtra("location");
            tv_location1.setText(location);
        }
    }

    /**
     * Decodes an image to exactly w by h and does not keep its aspect ratio. The first pass reads
     * only the size. The second pass decodes a subsampled copy.
     */
    public Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        float scaleWidth = 0.f, scaleHeight = 0.f;
        // Example: a 3000x4000 photo with bounds 320x480 gives 9.375 and 8.33. The larger, 9,
        // becomes inSampleSize. An image within both bounds leaves the scale at 0, so it is
        // decoded at full size and then stretched.
        if (width > w || height > h) {
            scaleWidth = ((float) width) / w;
            scaleHeight = ((float) height) / h;
        }
        opts.inJustDecodeBounds = false;
        float scale = Math.max(scaleWidth, scaleHeight);
        opts.inSampleSize = (int) scale;
        WeakReference<Bitmap> weak = new WeakReference<Bitmap>(BitmapFactory.decodeFile(path, opts));
        // path must name a decodable image. Otherwise the decode yields null and scaling it fails.
        return Bitmap.createScaledBitmap(weak.get(), w, h, true);
    }

    /**
     * ReleaseP treats an empty result as nothing to post.
     */
    public String getFbContent() {
        return et_fb_text.getText().toString();
    }

    @Override
    public String getImage1() {
        // Unused slots return "", so the request always carries nine image values. The same holds
        // for getImage2 to getImage9.
        if (mSelectPath.size() >= 1) {
            return mSelectPath.get(0);
        } else {
            return "";
        }
    }

    @Override
    public String getImage2() {
        if (mSelectPath.size() >= 2) {
            return mSelectPath.get(1);
        } else {
            return "";
        }
    }

    @Override
    public String getImage3() {
        if (mSelectPath.size() >= 3) {
            return mSelectPath.get(2);
        } else {
            return "";
        }
    }

    @Override
    public String getImage4() {
        if (mSelectPath.size() >= 4) {
            return mSelectPath.get(3);
        } else {
            return "";
        }
    }

    @Override
    public String getImage5() {
        if (mSelectPath.size() >= 5) {
            return mSelectPath.get(4);
        } else {
            return "";
        }
    }

    @Override
    public String getImage6() {
        if (mSelectPath.size() >= 6) {
            return mSelectPath.get(5);
        } else {
            return "";
        }
    }

    @Override
    public String getImage7() {
        if (mSelectPath.size() >= 7) {
            return mSelectPath.get(6);
        } else {
            return "";
        }
    }

    @Override
    public String getImage8() {
        if (mSelectPath.size() >= 8) {
            return mSelectPath.get(7);
        } else {
            return "";
        }
    }

    @Override
    public String getImage9() {
        if (mSelectPath.size() >= 9) {
            return mSelectPath.get(8);
        } else {
            return "";
        }
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public String getLatitude() {
        // Keeps only the part before the first '.', for example "39.9042" becomes "39". A string
        // with no '.' makes indexOf return -1 and substring throw.
        return latitude.substring(0,latitude.indexOf("."));
    }

    @Override
    public String getLongitude() {
        return longitude.substring(0,longitude.indexOf("."));
    }

}
