package com.mivarix.data.soucre.remote

/**
 * Hosts, app ids and protocol versions of the older app's server API (read from Java as
 * NetConfig.INSTANCE.getX()). Every host comes from the one setting the component app's NetConfig
 * reads, the system property "music.server".
 */
object NetConfig {
    /** The web host, without a trailing slash: callers append "/wowebapp/..." or "/api/...". */
    val BASEORDERHOST: String = android.changker.com.commoncomponent.network.NetConfig.SERVER
    /** Order requests and the web app's pages. */
    val BASEORDER: String = "$BASEORDERHOST/wowebapp/"
    /** The interface of the old protocol version. */
    val BASEURL: String = "$BASEORDERHOST/interface/v3/"
    /** The interface of the new protocol version. */
    val BASEURLNEW: String = "$BASEORDERHOST/interface/v5/"

    val APPID = "YOUR_APP_ID"
    val ORDER_APPID = "YOUR_ORDER_APP_ID"
    val OLD_PROTOCLOVER = "3.0"
    val NEW_PROTOCLOVER = "5.0"
    val ORDER_PROTOCLOVER = "1.0"
}
