/*
 * Lists the user's audio rings and turns taps into presenter calls. Tapping a row previews the
 * ring, the set action makes it the default, and the delete action first asks for confirmation.
 * The presenter is created while the fragment is constructed, and each onResume calls start, so
 * the list reloads whenever the page comes back. The presenter reports back through setRings,
 * setLoadingIndicator, delRing and markPlaying. Destroying the fragment asks the app.main
 * component to stop playback.
 */
package android.womusic.com.songcomponent.ui.ring

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.UserRingResult
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.CommonDialog
import android.changker.com.commoncomponent.view.ToastUtils
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.womusic.com.minecomponent.ring.RingContract
import android.womusic.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.UserRingsAdapter

import com.billy.cc.core.component.CC
import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.base.ViewHolder

class RingFragment : BaseFragment(), RingContract.View, View.OnClickListener, UserRingsAdapter.OnRingOperListener, OnItemClickListener<UserRingResult.ListEntity> {
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, data: UserRingResult.ListEntity?, position: Int) {
        data?.let {
            presenter.playRing(it)
        }

    }

    /**
     * Returning true consumes the long press, so nothing further happens after it.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, t: UserRingResult.ListEntity?, position: Int): Boolean {
        return true
    }

    private var mAdapter: UserRingsAdapter?=null

    /**
     * The adapter's backing list, which setRings clears and refills on every load.
     */
    private val items = mutableListOf<Any?>()

    override fun setPresenter(presenter: RingContract.Presenter) {
        this.presenter = presenter
    }

    override fun showMsg(msg: String) {
        ToastUtils.showToast(msg, context)
    }

    override fun showOk(msg: String) {
        ToastUtils.showOKToast(msg, context)
    }

    override fun showErr(msg: String) {
        ToastUtils.showErrorToast(msg,context)
    }

    override fun onClick(v: View?) {
        when(v?.id){
        }
    }

    companion object {

        fun newInstance() = RingFragment()

    }

    private lateinit var presenter: RingContract.Presenter

    /**
     * RingPresenter's constructor calls setPresenter with itself, so both assignments store the
     * same presenter before any lifecycle callback runs.
     */
    init {
        val apiService = ApiNewService.getSingleton()
        presenter = RingPresenter(apiService,this)
    }



    override fun getContentViewId()=R.layout.song_fragment_user_rings

    override fun initView() {
        //初始化彩铃列表适配器
        mAdapter = UserRingsAdapter(activity,UserRingResult.ListEntity::class.java,R.layout.song_item_user_ring_layout)
        view!!.findViewById<RecyclerView>(R.id.rv_song_list)?.apply {
            layoutManager =LinearLayoutManager(activity)
        }
        view!!.findViewById<RecyclerView>(R.id.rv_song_list)?.apply {
            adapter = mAdapter
        }
        mAdapter?.setOnItemClickListener(this)
        mAdapter?.setmRingOperListener(this)

        // The button asks the player.casual component for its openCasualPlayer action
        // asynchronously and ignores the result.
        view!!.findViewById<Button>(R.id.btn_go_to_casual_player).setOnClickListener { _ ->
            CC.obtainBuilder("player.casual")
                    .setActionName("openCasualPlayer")
                    .build().callAsync()
        }
    }

    /**
     * Replaces every row and redraws the whole list. An empty list leaves no rows, and the
     * placeholder appears once loading ends.
     */
    override fun setRings(songList: List<UserRingResult.ListEntity>) {
        items.clear()
        items.addAll(songList)
        mAdapter?.setItems(items)
        mAdapter?.notifyDataSetChanged()
    }

    override fun setLoadingIndicator(active: Boolean) {
        view!!.findViewById<LinearLayout>(R.id.layout_pb)?.apply {
            visibility= if(active) View.VISIBLE else View.GONE
        }

        // The placeholder shows only when loading has finished and the adapter's list is empty.
        // For example, inactive with 0 items shows it, and inactive with 3 items hides it. It is
        // also hidden while loading or when the adapter has no list, because the == true check
        // fails.
        if(!active&& mAdapter?.items?.isEmpty() == true){
            view!!.findViewById<ConstraintLayout>(R.id.layout_empty_list)?.apply {
                visibility=View.VISIBLE
            }
        }else{
            view!!.findViewById<ConstraintLayout>(R.id.layout_empty_list)?.apply {
                visibility=View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume fetches the rings again.
        presenter.start()
    }

    override fun onRingSet(holder: ViewHolder?, data: UserRingResult.ListEntity?, position: Int) {
        data?.let {
            presenter.setDefaultRing(it)
        }
    }

    /**
     * The position captured here travels through the presenter and comes back unchanged to
     * delRing.
     */
    override fun onRingDel(holder: ViewHolder?, data: UserRingResult.ListEntity?, position: Int) {
        data?.let {
            val dialog = CommonDialog(activity)
            dialog.setTitle("删除彩铃")
            dialog.setMessage("是否确认删除该彩铃？")
            dialog.setYesOnclickListener("是") {
                presenter.delRing(it,position)
            }
            dialog.setNoOnclickListener("否") {

            }
            dialog.show()
        }
    }

    override fun delRing(data: UserRingResult.ListEntity?, position: Int) {
        // Removes by the index from when delete was tapped, so the list must keep the same order
        // until the server replies.
        mAdapter?.items?.removeAt(position)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets playing on the row whose ringid matches data's and clears it on every other row.
     * Non-ListEntity items are skipped.
     */
    override fun markPlaying(data: UserRingResult.ListEntity?) {
        mAdapter?.items?.forEach {
            if(it is UserRingResult.ListEntity){
                it.playing=it.ringid.equals(data?.ringid)
            }
        }

        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Stops any preview that playRing started through the app.main component.
     */
    override fun onDestroy() {
        super.onDestroy()
        //退出时停止播放
        CC.obtainBuilder("app.main").setActionName("stopPlayCrbt").build().callAsync()
    }
}
