/* Stand-in for the Sina Weibo SDK (not served by any registry): only what this app calls. */
package com.sina.weibo.sdk.api;

/** The text part of a Weibo post. */
public class TextObject {
    public String text;
    public String actionUrl;
}
