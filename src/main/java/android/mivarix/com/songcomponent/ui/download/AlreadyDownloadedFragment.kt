/*
 * Shows the finished-download list by adding an AlreadyDownloadListFragment to this fragment's
 * container through the child fragment manager, using commitAllowingStateLoss so the transaction
 * is not refused after state has been saved.
 */
package android.mivarix.com.songcomponent.ui.download

import android.changker.com.commoncomponent.base.BaseFragment
import android.support.v4.app.FragmentManager
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.base.AlreadyDownloadListFragment

class AlreadyDownloadedFragment : BaseFragment() {
    override fun getContentViewId(): Int {
        return R.layout.song_fragment_already_downloaded
    }

    override fun initView() {
        val fm: FragmentManager = childFragmentManager
        val ft = fm.beginTransaction()
        ft.add(com.mivarix.seen.R.id.fl_contain_song, AlreadyDownloadListFragment())
        ft.commitAllowingStateLoss()
    }
}
