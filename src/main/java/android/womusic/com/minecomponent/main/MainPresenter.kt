package android.womusic.com.minecomponent.main

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback

// Adapts a Kotlin function to the CC component callback interface
private class ComponentCallbackWrapper(private val function: (CC, CCResult) -> Unit) : IComponentCallback {

    /**
     * Forwards every result unchanged, on whichever thread CC delivers it.
     */
    override fun onResult(cc: CC, result: CCResult) {
        function(cc, result)
    }
}
