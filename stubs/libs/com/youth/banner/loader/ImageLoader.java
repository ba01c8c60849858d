/* Stand-in for the youth Banner library (not served by any registry): only what this app calls. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Fills a banner page's ImageView from one entry of the image list. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
