/* Stand-in for the Sina Weibo SDK (not served by any registry): only what this app calls. */
package com.sina.weibo.sdk.api;

/** A Weibo post: text plus an optional web page card. */
public class WeiboMultiMessage {
    public TextObject textObject;
    public WebpageObject mediaObject;
}
