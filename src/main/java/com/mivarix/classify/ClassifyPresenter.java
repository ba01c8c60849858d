/*
 * Fetches categories and one category's song menus from SongBoardDataSource and passes them to the
 * view. In each request onStart's list is shown only when non-empty, while onNext's is shown even
 * when empty, so an empty early list never blanks the screen.
 */
package com.mivarix.classify;

import android.content.Context;

import com.mivarix.MivaRixMainContract;
import com.mivarix.data.bean.Category;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongBoardDataSource;

import java.util.ArrayList;
import java.util.List;

/** The music library's categories and the song menus of the one chosen (cached, then fresh). */
public class ClassifyPresenter implements MivaRixMainContract.ClassifyPresenter {
    private final MivaRixMainContract.ClassifyView view;
    private final Context context;

    public ClassifyPresenter(MivaRixMainContract.ClassifyView view, Context context) {
        this.view = view;
        this.context = context;
        // Registering here means creating the presenter is all it takes to pair it with the view.
        view.setPresenter(this);
    }

    @Override
    public void getCategorys() {
        SongBoardDataSource.getInstance(context).getCategorys(new ICallBack<List<Category>>() {
            @Override
            public void onStart(List<Category> categories) {
                if (categories != null && !categories.isEmpty()) view.setCategoryList(categories);
            }

            @Override
            public void onNext(List<Category> categories) {
                if (categories != null) view.setCategoryList(categories);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        }, false, false);
    }

    @Override
    public void getContentListByCategoryId(final int id) {
        SongBoardDataSource.getInstance(context).getContentListByCategoryId(id, new ICallBack<ArrayList<SongBoard>>() {
            // Kept per request, since each call makes its own callback; set once any list has
            // reached the view.
            private boolean shown;

            @Override
            public void onStart(ArrayList<SongBoard> songBoards) {
                if (songBoards != null && !songBoards.isEmpty()) {
                    shown = true;
                    view.setContentList(id, songBoards);
                }
            }

            @Override
            public void onNext(ArrayList<SongBoard> songBoards) {
                if (songBoards != null) {
                    shown = true;
                    view.setContentList(id, songBoards);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure blanks the grid only when this request showed nothing; -1 is
                // ClassifyFragment's mark for nothing shown.
                if (!shown) view.setContentList(-1, new ArrayList<SongBoard>());
            }
        }, false);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }
}
