/*
 * Hosts the search screen, where the text field switches between a suggestion list and a content
 * frame that holds either the home fragment or a result fragment. Typing calls suggest(), and its
 * reply fills list_suggest only while the field still holds the queried text. The button or
 * keyboard calls search(), while tag and suggestion taps go through onSearchTagClick(). Both paths
 * build a fresh result fragment and presenter, replace the frame and record the keyword through
 * setSearchHistory(). autoInput is shared between onSearchTagClick() and the text watcher, so text
 * the activity writes itself does not start a suggestion request.
 */
package com.mivarix.search;

import android.changker.com.commoncomponent.dao.SearchHistoryInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.data.soucre.remote.SearchHelper;
import com.mivarix.data.soucre.remote.resultbean.search.SuggestBean;
import com.mivarix.greendao.gen.SearchHistoryInfoDao;
import com.mivarix.search.searchhome.SearchHomeFragment;
import com.mivarix.search.searchhome.SearchHomePresenter;
import com.mivarix.search.searchresult.SearchResultContentFragment;
import com.mivarix.search.searchresult.SearchResultContentPresenter;
import com.mivarix.search.searchresult.SearchResultFragment;
import com.mivarix.search.searchresult.SearchResultPresenter;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements SearchHomeFragment.OnSearchTagListener {
    @BindView(R.id.search_search_tv)
    TextView searchTv;
    @BindView(R.id.search_bar_rl)
    RelativeLayout searchBabRl;
    @BindView(R.id.search_text_et)
    EditText searchTextEt;
    @BindView(R.id.list_suggest)
    ListView list_suggest;
    @BindView(R.id.search_content_fl)
    FrameLayout search_content_fl;

    private SearchHomeFragment searchHomeFragment;
    private SearchResultFragment searchResultFragment;
    private SearchResultContentFragment searchResultContentFragment;
    private SearchHomePresenter searchHomePresenter;
    private SearchResultPresenter searchResultPresenter;
    private SearchResultContentPresenter searchResultContentPresenter;
    private FragmentManager fm;

    /**
     * Set just before the activity writes the field itself. afterTextChanged() sees the flag,
     * clears it and skips one suggestion request, so choosing a tag does not reopen the suggestion
     * list over the results.
     */
    private boolean autoInput = false;
    /**
     * Backs the current suggestion adapter, so a click at position n reads the same string the
     * list shows. It is replaced only together with the adapter in onNext().
     */
    private List<String> mSuggests = new ArrayList<>();
    /**
     * Holds the latest suggestion request only. Earlier requests are not cancelled here; their
     * stale replies are dropped by the key check in onNext().
     */
    private Subscription mSuggestSubscription;

    @Override
    public int getLayoutId() {
        // Side effect: the status bar is set whenever the layout id is requested.
        setStatusBar();
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
        // The home fragment is added, not replaced, as the frame's first content, and its
        // presenter is built with the fragment and this activity.
        searchHomeFragment = SearchHomeFragment.newInstance();
        searchHomePresenter = new SearchHomePresenter(searchHomeFragment, this);
        //通过FragmentManager使用add方式增加fragment
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), searchHomeFragment, R.id.search_content_fl);
    }

    @Override
    public void initView() {
        // fm has to be assigned before any listener below runs, because every later fragment swap
        // goes through it.
        fm = getSupportFragmentManager();
        initData();
    }

    public void initData() {
        searchTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (searchTextEt.getText().length() != 0) {
                            search();
                        }
                    }
                }
        );
        searchTextEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME search actions arrive with a null event and hardware Enter arrives with a
                // key event. Both return true, so the event counts as handled even when the field
                // is empty and nothing is searched.
                boolean handled = false;
                // 修改回车键功能
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (searchTextEt.getText().length() != 0) {
                        search();
                    }
                    handled = true;
                }
                return handled;
            }

        });
        searchTextEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A transaction is begun on every change but committed only when the field becomes
                // empty. The frame then gets a new home fragment and presenter instead of the old
                // instance.
                FragmentTransaction transaction = fm.beginTransaction();
                if (s.length() == 0) {
                    searchHomeFragment = SearchHomeFragment.newInstance();
                    searchHomePresenter = new SearchHomePresenter(searchHomeFragment, SearchActivity.this);
                    //通过FragmentManager使用replace方式替换fragment
                    transaction.replace(R.id.search_content_fl, searchHomeFragment);
                    // commitAllowingStateLoss lets the swap run even after state has been saved,
                    // where commit() would throw.
                    transaction.commitAllowingStateLoss();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // onTextChanged() has already run for the same edit, so autoInput suppresses only
                // the suggestion step. Example: tapping tag "abc" sets the flag, setText fires
                // this method once, the flag resets and no request for "abc" is sent.
                if (autoInput) {
                    autoInput = false;
                } else {
                    if (s.length() != 0) {
                        suggest(s.toString());
                    } else {
                        // The field is now empty, so the suggestions are hidden and the frame
                        // shows the home page that onTextChanged() just put back.
                        list_suggest.setVisibility(View.GONE);
                        search_content_fl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        list_suggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the list first; onSearchTagClick() then rewrites the field with autoInput
                // set, so suggestions are not requested again.
                list_suggest.setVisibility(View.GONE);
                search_content_fl.setVisibility(View.VISIBLE);
                onSearchTagClick(mSuggests.get(position));
            }
        });
    }

    /**
     * 搜索
     */
    private void search() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("keyWord", searchTextEt.getText().toString());
        searchResultContentFragment = SearchResultContentFragment.newInstance(bundle);
        searchResultContentPresenter = new SearchResultContentPresenter(searchResultContentFragment, SearchActivity.this);
        // Cancelling the pending suggestion request stops a late reply, whose key still equals the
        // field text, from showing the list over the results.
        if (mSuggestSubscription != null) {
            mSuggestSubscription.unsubscribe();
        }
        // UI changes are skipped while the activity is finishing, but the keyword is still saved
        // to history below.
        if (!isFinishing()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.search_content_fl, searchResultContentFragment);
            transaction.commitAllowingStateLoss();
            closeKeyboard();
            list_suggest.setVisibility(View.GONE);
            search_content_fl.setVisibility(View.VISIBLE);
        }
        setSearchHistory(searchTextEt.getText().toString());
    }

    /**
     * 搜索历史和热词点击会触发这个方法 进行搜索
     */
    @Override
    public void onSearchTagClick(String keyWord) {
        // Null or empty keywords are ignored, so nothing is searched or saved.
        if (!TextUtils.isEmpty(keyWord)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("keyWord", keyWord);
            searchResultContentFragment = SearchResultContentFragment.newInstance(bundle);
            searchResultContentPresenter = new SearchResultContentPresenter(searchResultContentFragment, SearchActivity.this);
            if (!isFinishing()) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.search_content_fl, searchResultContentFragment);
                transaction.commitAllowingStateLoss();
                // The flag has to be set before setText(), because setText() fires the text
                // watcher synchronously; the cursor is then moved to the end of the text.
                autoInput = true;
                searchTextEt.setText(keyWord);
                searchTextEt.setSelection(keyWord.length());
            }
            setSearchHistory(keyWord);
        }
    }

    /**
     * A keyword that is already stored moves to the front by being reinserted with a new time.
     * Otherwise the oldest row is trimmed when exactly 20 exist, and the new keyword is inserted.
     */
    private void setSearchHistory(String keyWord) {
        if (!TextUtils.isEmpty(keyWord)) {
            SearchHistoryInfoDao searchHistoryInfoDao = MainApplication.getContext().getDaoSession().getSearchHistoryInfoDao();
            if (searchHistoryInfoDao != null) {
                List<SearchHistoryInfo> searchHistoryInfoList = searchHistoryInfoDao.queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.CreateTime).list();
                //如果存在searchKeyWords,删除搜索历史表中的数据并更新创建时间
                for (SearchHistoryInfo searchInfo : searchHistoryInfoList) {
                    // The match is exact and case-sensitive. The row is deleted and inserted again
                    // with the current time instead of being updated, and the method returns
                    // without trimming because the count is unchanged.
                    if (searchInfo.getKeyWord().equals(keyWord)) {
                        searchHistoryInfoDao.delete(searchInfo);
                        searchInfo.setCreateTime(System.currentTimeMillis());
                        searchHistoryInfoDao.insert(searchInfo);
                        return;
                    }
                }
                //如果搜索历史表中的数据等于20,删除最后一条数据
                if (searchHistoryInfoList.size() == 20) {
                    searchHistoryInfoDao.delete(searchHistoryInfoList.get(searchHistoryInfoList.size() - 1));
                }
                //向数据库中插入searchKeyWords
                SearchHistoryInfo searchHistoryInfo = new SearchHistoryInfo();
                searchHistoryInfo.setCreateTime(System.currentTimeMillis());
                searchHistoryInfo.setKeyWord(keyWord);
                searchHistoryInfoDao.insert(searchHistoryInfo);
            }
        }
    }

    private void suggest(final String key) {
        // Each call replaces the stored subscription, and the two numeric strings are passed
        // through as given.
        mSuggestSubscription = SearchHelper.getInstance(getApplicationContext()).suggest(key, "0", "4")
                .map(new Func1<SuggestBean, List<String>>() {
                    @Override
                    public List<String> call(SuggestBean suggestBean) {
                        // Merges song, singer and album names in that order, skipping nulls, empty
                        // names and duplicates. Example: songs A and B with singers A and C give
                        // [A, B, C]. A null reply maps to null.
                        List<String> suggests = new ArrayList<>();
                        if (suggestBean == null) {
                            suggests = null;
                        } else {
                            if (suggestBean.getSongInfo() != null && suggestBean.getSongInfo().size() != 0) {
                                for (SuggestBean.SongInfoBean song : suggestBean.getSongInfo()) {
                                    if (song != null && !TextUtils.isEmpty(song.getSongName())) {
                                        if (!suggests.contains(song.getSongName())) {
                                            suggests.add(song.getSongName());
                                        }
                                    }
                                }
                            }
                            if (suggestBean.getSingerInfo() != null && suggestBean.getSingerInfo().size() != 0) {
                                for (SuggestBean.SingerInfoBean singer : suggestBean.getSingerInfo()) {
                                    if (singer != null && !TextUtils.isEmpty(singer.getSingerName())) {
                                        if (!suggests.contains(singer.getSingerName())) {
                                            suggests.add(singer.getSingerName());
                                        }
                                    }
                                }
                            }
                            if (suggestBean.getAlbumInfo() != null && suggestBean.getAlbumInfo().size() != 0) {
                                for (SuggestBean.AlbumInfoBean album : suggestBean.getAlbumInfo()) {
                                    if (album != null && !TextUtils.isEmpty(album.getAlbumName())) {
                                        if (!suggests.contains(album.getAlbumName())) {
                                            suggests.add(album.getAlbumName());
                                        }
                                    }
                                }
                            }
                        }
                        return suggests;
                    }
                })
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is hidden, whatever the field now holds.
                        list_suggest.setVisibility(View.GONE);
                        search_content_fl.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(List<String> suggests) {
                        // Replies are applied only when key matches the current field text, so an
                        // older request finishing late cannot overwrite newer suggestions. A null
                        // or empty result for the current key hides the list, and a result for an
                        // old key is dropped by the same check.
                        if ((suggests == null || suggests.size() == 0) && key.equals(searchTextEt.getText().toString())) {
                            list_suggest.setVisibility(View.GONE);
                            search_content_fl.setVisibility(View.VISIBLE);
                        } else {
                            if (key.equals(searchTextEt.getText().toString())) {
                                // mSuggests and the adapter are set from the same list, which
                                // keeps click positions aligned.
                                mSuggests = suggests;
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(SearchActivity.this, android.R.layout.simple_list_item_1, suggests);
                                list_suggest.setAdapter(adapter);
                                list_suggest.setVisibility(View.VISIBLE);
                                search_content_fl.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
