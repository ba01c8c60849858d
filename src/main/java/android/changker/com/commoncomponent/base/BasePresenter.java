package android.changker.com.commoncomponent.base;

/**
 * Holds the model and the view of one screen between attachModelView and onDettach.
 */
public abstract class BasePresenter<M, V> {
    protected M mModel;
    protected V mView;

    public void attachModelView(M pModel, V pView) {
        mModel = pModel;
        mView = pView;
    }

    public void onDettach() {
        mView = null;
    }
}
