/*
 * Shows the downloaded tab inside DownloadActivity's pager, using a fixed layout with no further
 * view setup.
 */
package android.womusic.com.minecomponent.download

import android.changker.com.commoncomponent.base.BaseFragment
import android.womusic.com.minecomponent.R

class AlreadyDownloadedFragment : BaseFragment() {
    override fun initView() {
    }

    override fun getContentViewId(): Int {
        return R.layout.mine_fragment_already_downloaded
    }

}
