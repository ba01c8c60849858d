package android.changker.com.commoncomponent.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog fragment with a presenter and a model made from its type arguments (P first, M
 * second). getContentViewId is read once the dialog exists, so it may set the dialog's window up.
 */
public abstract class BaseMvpDialogFragment<P extends BasePresenter, M extends BaseModel> extends DialogFragment implements BaseView {
    protected View rootView;
    public P mPresenter;
    public M mModel;

    public abstract int getContentViewId();

    public abstract void initView();

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPresenter = CreateUtil.getT(this, 0);
        mModel = CreateUtil.getT(this, 1);
        mPresenter.attachModelView(mModel, this);
        rootView = inflater.inflate(getContentViewId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDettach();
    }
}
