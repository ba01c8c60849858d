package android.changker.com.commoncomponent.base;

/**
 * Holds the model and the view of one screen, given in attachModelView.
 */
public abstract class BasePresenter<M, V> {
    protected M mModel;
    protected V mView;

    public void attachModelView(M pModel, V pView) {
        mModel = pModel;
        mView = pView;
    }

    /**
     * Called when the screen goes away. The model and the view stay reachable, so an answer that
     * arrives afterwards still finds them.
     */
    public void onDettach() {
    }
}
