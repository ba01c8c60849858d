/* Stand-in for the RxEasyHttp library (not served by any registry): only what this app calls. */
package com.zhouyou.http.model;

/**
 * Gson bean the app parses a response into when it does not fit the expected class, and hands to
 * CallBack.onGsonError. The app reads none of its fields, so it declares none.
 */
public class CkBaseResult {
}
