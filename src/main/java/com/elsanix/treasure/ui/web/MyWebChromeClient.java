/*
 * Both WebView entry points funnel into openFileChooser. Only one pending page callback exists at
 * a time, and it is shared with ChongZhiUI through that screen's field rather than kept here.
 */
package com.elsanix.treasure.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elsanix.treasure.ui.home.ChongZhiUI;

/**
 * File upload for the recharge page's &lt;input type=file&gt;: the WebView's callback goes into
 * ChongZhiUI.mUploadMessage and a chooser starts with FILECHOOSER_RESULTCODE; ChongZhiUI's
 * onActivityResult hands the picked Uri (or null) back.
 */
public class MyWebChromeClient extends WebChromeClient {
    private ChongZhiUI activity;

    /**
     * uploadMessage is the screen's field as it was when the client was made (null); the callback
     * is written into the screen's field when a chooser opens.
     */
    public MyWebChromeClient(ChongZhiUI activity, ValueCallback<Uri> uploadMessage) {
        this.activity = activity;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // a chooser still open is answered "nothing picked" so the page is not left waiting
        if (activity.mUploadMessage != null) {
            activity.mUploadMessage.onReceiveValue(null);
        }
        activity.mUploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), ChongZhiUI.FILECHOOSER_RESULTCODE);
    }

    /** The WebView of Android 5 and later asks here; its Uri[] callback is fed from the single Uri. */
    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        openFileChooser(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                // A null Uri (nothing picked) becomes a null array, which the page takes as a
                // cancelled pick; one Uri becomes a one-element array.
                filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
            }
        }, types != null && types.length > 0 ? types[0] : null, null);
        // Returning true tells the WebView that this client will answer filePathCallback.
        return true;
    }
}
