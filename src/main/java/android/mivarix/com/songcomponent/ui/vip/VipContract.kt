/*
 * Pairs a VIP screen View with a Presenter. The View shows toasts, a loading indicator, membership
 * flags and an order web page, and the Presenter loads states and orders, closes or cancels a
 * vipType.
 */
package android.mivarix.com.songcomponent.ui.vip

interface VipContract {
    interface View {
        fun finish()

        fun showMsg(msg: String)

        fun showOk(msg: String)

        fun showErr(msg: String)

        var presenter: Presenter

        fun setLoadingIndicator(active: Boolean)

        fun setVipStates(isLekuHighVip: Boolean, isLekuNormalVip: Boolean, isLeXuanVip: Boolean)

        fun goOrderWebsite(url: String)
    }

    interface Presenter {
        fun loadVipStates()
        fun orderVip(vipType: String)
        fun closeVip(vipType: String)
        fun cancelOrder(vipType: String)
    }
}
