package android.changker.com.commoncomponent.base;

/**
 * What every MVP view shows while its presenter loads.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError();

    void showMessage(String msg);
}
