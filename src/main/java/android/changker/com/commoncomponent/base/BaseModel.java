/*
 * Empty interface with no methods, so implementing it only tags a type.
 */
package android.changker.com.commoncomponent.base;

public interface BaseModel {

}
