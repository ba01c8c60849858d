package android.mivarix.com.songcomponent.ui.singer

/**
 * The singer page: the view shows the singer's detail and favourite state; the presenter loads
 * them and changes the favourite.
 */
interface SingerContract {

    interface View {
        var presenter: Presenter

        fun setLoadingIndicator(active: Boolean)

        fun showSingerDetail(info: SingerDetailBean.SingerinfoBean)

        fun setFav(isFav: Boolean)

        fun showMsg(msg: String)
    }

    interface Presenter {
        /** Called on every resume of the view. */
        fun start()

        fun getSingerDetail(singerId: String)

        fun checkFav(singerId: String)

        /** isFav true favourites the singer, false removes the favourite. */
        fun favOper(isFav: Boolean, singerName: String, singerId: String)
    }
}
