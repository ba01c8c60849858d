package android.mivarix.com.songcomponent.ui.webview

import java.io.Serializable

/**
 * What the share sheet sends for a web page: its title, a description, a picture and the page's
 * address. Serializable, because it travels in the sheet's arguments.
 */
class WebShareData(var title: String?, var description: String?, var picurl: String?, var url: String?) : Serializable
