/*
 * Empty class: it declares no fields, methods or constructors.
 */
package android.mivarix.com.songcomponent.ui.itemview;

public class HomeTab {

}
