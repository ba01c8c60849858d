/*
 * Package-private callback that receives an HTTP response body as a string; OneKeyLogin implements
 * it.
 */
package com.evberia.onekeylogin;

interface IHttpCallback {
    void onResponse(String callbackResponse);
}
