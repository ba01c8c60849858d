/* Stand-in for the Sina Weibo SDK (not served by any registry): only what this app calls. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** A web page card in a Weibo post. */
public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String defaultText;
    private Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        this.thumbImage = bitmap;
    }
}
