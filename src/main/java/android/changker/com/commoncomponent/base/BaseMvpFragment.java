/*
 * Gives a BaseFragment a presenter and a model. Both are built by reflection from the subclass's
 * type arguments and joined together before the layout is inflated. From there BaseFragment
 * inflates the layout and runs initView, and the presenter is told when the view is destroyed.
 */
package android.changker.com.commoncomponent.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment with a presenter and a model made from its type arguments (P first, M second).
 */
public abstract class BaseMvpFragment<P extends BasePresenter, M extends BaseModel> extends BaseFragment implements BaseView {
    public P mPresenter;
    public M mModel;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getT walks up to the first parameterized superclass, so both type arguments must be
        // concrete classes with no-argument constructors; otherwise getT throws
        // IllegalStateException.
        mPresenter = CreateUtil.getT(this, 0);
        mModel = CreateUtil.getT(this, 1);
        // The presenter is attached before inflating, so initView, which runs later from
        // onViewCreated, already finds it joined to the model and this view.
        mPresenter.attachModelView(mModel, this);
        // Every onCreateView builds a new presenter and model, so a recreated view gets fresh ones
        // and loses the old state.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDettach();
    }
}
