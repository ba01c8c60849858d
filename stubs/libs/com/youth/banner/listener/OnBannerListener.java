/* Stand-in for the youth Banner library (not served by any registry): only what this app calls. */
package com.youth.banner.listener;

/** Tap on a banner page; position indexes the list given to Banner.setImages. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
