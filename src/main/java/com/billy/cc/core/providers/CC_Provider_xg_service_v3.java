/*
 * An empty RemoteProvider subclass; all of its behaviour comes from RemoteProvider, and the class
 * only adds its own type name.
 */
package com.billy.cc.core.providers;

import com.billy.cc.core.component.remote.RemoteProvider;

public class CC_Provider_xg_service_v3 extends RemoteProvider {
}
