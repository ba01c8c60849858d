/*
 * An MVP list fragment built on BaseSongListFragment. On view creation it gets a presenter and a
 * model from CreateUtil and attaches them with this fragment as the view. It detaches the
 * presenter when the view is destroyed. Its BaseView callbacks drive an error panel kept in a
 * ViewStub; the panel's refresh link restarts loading from page zero.
 */
package android.mivarix.com.songcomponent.base;

import android.changker.com.commoncomponent.base.BaseModel;
import android.changker.com.commoncomponent.base.BasePresenter;
import android.changker.com.commoncomponent.base.BaseView;
import android.changker.com.commoncomponent.base.CreateUtil;
import android.changker.com.commoncomponent.utils.ClickChecker;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.mivarix.com.songcomponent.R;

public abstract class BaseMvpSongListFragment<T extends BasePresenter, M extends BaseModel> extends BaseSongListFragment implements BaseView {
    private ViewStub view_stub_loading;
    private ViewStub view_stub_error_loading;
    private View errorView;
    private View loadingView;
    public T mPresenter;
    public M mModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The presenter is wired up before super.onCreateView runs, so it is already attached when
        // the base view is built.
        mPresenter = (T) CreateUtil.getT(this, 0);
        mModel = (M) CreateUtil.getT(this, 1);
        mPresenter.attachModelView(mModel, this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach runs after super.onDestroyView, so the presenter stays attached while the base
        // class tears down its views.
        mPresenter.onDettach();
    }

    @Override
    public int getListLayoutId() {
        return R.layout.song_item_song_layout;
    }

    @Override
    public void showError() {
        // Ends the load-more footer and turns paging off, so the list stops asking for more pages
        // after a failure.
        loadMoreWrapper.loadingComplete();
        loadMoreWrapper.setLoadMore(false);
        // An inflated ViewStub removes itself from the layout, so this lookup finds it only on the
        // first error; later errors take the else branch and reshow errorView.
        view_stub_error_loading = (ViewStub) rootView.findViewById(R.id.view_stub_error_loading);
        if (null != view_stub_error_loading) {
            try {
                errorView = view_stub_error_loading.inflate();
                TextView tv_refresh_data = (TextView) errorView.findViewById(R.id.tv_refresh_data);
                tv_refresh_data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reloads only when ClickChecker does not flag this click for the view id;
                        // paging is turned back on because showError disabled it.
                        if (!ClickChecker.checkClick(v.getId())) {
                            loadMoreWrapper.setLoadMore(true);
                            getSongDataList(0);
                        }
                    }
                });
            } catch (Exception e) {
                // If inflating throws, making the stub visible is the fallback way to show it.
                view_stub_error_loading.setVisibility(View.VISIBLE);
            }
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // Before the first error errorView is null, so this does nothing.
        if(null != errorView){
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Does the same as showLoading: it only hides an already inflated error panel.
        if(null != errorView){
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
    }
}
