package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for multi-image-selector's MultiImageSelector (not served): the builder that starts
 * MultiImageSelectorActivity. The selector has no camera, so showCamera is accepted and ignored.
 */
public class MultiImageSelector {

    /**
     * Stays 0 unless count() is called, and then the picker lets nothing be ticked; the library's
     * builder defaults to 9.
     */
    private int count;

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector multi() {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
