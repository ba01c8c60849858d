/*
 * Sends user feedback to the server and reports the result to the feedback view. feedback() posts
 * the advice text and phone number and gets a raw string back, which Gson parses into a
 * BaseResult. The filter passes on only results coded "000", and onNext then shows the server's
 * message. Any other code is reported from inside the filter, so the view gets an error but onNext
 * never runs. The presenter registers itself with the view when it is built.
 */
package android.womusic.com.minecomponent.advise

import android.changker.com.commoncomponent.base.BaseResult
import android.changker.com.commoncomponent.network.ApiNewService
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AdvisePresenter(
        private val apiService: ApiNewService,
        private val adviseView: AdviseContract.View
) : AdviseContract.Presenter {
    override fun start() {

    }

    override fun feedback(advise: String, phone: String) {
        apiService.feedback("1", phone, advise, String::class.java)
                .map { result -> Gson().fromJson<BaseResult>(result, BaseResult::class.java) }
                .filter { result ->
                    if (result.resultcode.equals("000")) {
                        // Example: code "000" with message "ok" reaches onNext and shows "ok".
                        // Code "001" with message "bad" shows the error "bad" and completes
                        // without onNext.
                        return@filter true
                    } else {
                        // When resultmsg is null, no error text is shown, but the result is still
                        // dropped.
                        result.resultmsg?.let { adviseView.showErr(it) }
                    }
                    return@filter false
                }
                .subscribe(object : Observer<BaseResult> {
                    override fun onSubscribe(d: Disposable) {
                        // The loading indicator is turned on here and off in onError, or in
                        // onComplete, which also runs when the filter drops the result.
                        adviseView.setLoadingIndicator(true)
                    }

                    override fun onNext(t: BaseResult) {
                        // A success whose resultmsg is null shows nothing. The indicator still
                        // turns off in onComplete.
                        t.resultmsg?.let { adviseView.showOk(it) }
                    }

                    override fun onError(e: Throwable) {
                        adviseView.setLoadingIndicator(false)
                        e.message?.let {
                            adviseView.showErr(it)
                        }
                    }

                    override fun onComplete() {
                        adviseView.setLoadingIndicator(false)
                    }

                })
    }

    init {
        // The view is given this presenter as soon as it is built, so callers need nothing more
        // than the constructor.
        adviseView.setPresenter(this)
    }

}
