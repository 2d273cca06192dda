package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for ShareSDK's OnekeyShare (Mob share SDK's share panel, not served): show() hands
 * the title, text and url to Android's own share sheet (an ACTION_SEND chooser). The platform
 * settings (title url, comment, site, SSO, silent) have no use there and are ignored.
 */
public class OnekeyShare {

    private String title;
    private String text;
    private String url;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setShareType() {
    }

    public void setSilent(boolean silent) {
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        context.startActivity(Intent.createChooser(send, title));
    }
}
