/*
 * Tests the search screen. Typing shows suggestions in the home list. Submitting by Enter or by
 * the keyboard's search action saves the word to the greenDAO SearchHistoryInfo table and adds a
 * SearchSongListFragment. The ApiNewService search call is also checked directly. History is read
 * straight from the database, newest first, so assertions see what the screen saved rather than
 * what it displays.
 */
package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.changker.com.commoncomponent.base.BaseApplication;
import android.changker.com.commoncomponent.bean.SuggestBean;
import android.changker.com.commoncomponent.dao.SearchHistoryInfo;
import android.changker.com.commoncomponent.network.ApiNewService;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.search.SearchActivity;
import android.mivarix.com.songcomponent.ui.search.SearchSongListFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivarix.greendao.gen.SearchHistoryInfoDao;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Search from the home tab's search bar: suggestions while typing, results, history in greenDAO. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    @Before
    public void freePlayer() {
        SongTestSupport.freeFloatPlayer();
    }

    /**
     * Each test assigns this before calling box, searchFor or results, which all dereference it.
     */
    private SearchActivity search;

    private EditText box() {
        return search.findViewById(R.id.search_et_search_contain);
    }

    private void searchFor(String text) {
        box().setText(text);
        // Only an ACTION_DOWN Enter is sent. Idling the looper afterwards lets the screen save
        // history and add the results fragment before the caller checks.
        box().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
    }

    private List<String> history() {
        List<String> words = new ArrayList<>();
        // Ordering by CreateTime descending puts the latest search first, which is how the
        // assertions index the list.
        for (SearchHistoryInfo info : BaseApplication.getContext().getDaoSession().getSearchHistoryInfoDao()
                .queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.CreateTime).list()) {
            words.add(info.getKeyWord());
        }
        return words;
    }

    private SearchSongListFragment results() {
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchSongListFragment) return (SearchSongListFragment) fragment;
        }
        // Null means no results fragment was ever added, which is how a refused query is detected.
        return null;
    }

    @Test
    public void suggestionsThenResultsThenHistory() throws Exception {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView home = search.findViewById(R.id.home_rv_list);
        // Before anything is typed, the home list shows the hot-search header with ranked songs.
        SongTestSupport.waitFor("hot songs", () -> SongTestSupport.texts(home).contains("热门搜索|1|海阔天空|黄家乐队"));

        box().setText("晴天");
        SongTestSupport.waitFor("suggestions", () -> SongTestSupport.texts(home).contains("搜索“晴天”"));
        String suggestions = SongTestSupport.texts(home);
        assertTrue(suggestions, suggestions.contains("晴天 - 周小伦|晴天娃娃 - 刘若云|"));
        // Once text is typed, suggestions replace the hot list, so a song that appears only in the
        // hot list must be gone.
        assertFalse(suggestions.contains("海阔天空"));

        searchFor("晴天");
        SongTestSupport.waitFor("results", () -> results() != null && results().getView() != null
                && SongTestSupport.rows((RecyclerView) results().getView().findViewById(R.id.rv_song_list)) == 2);
        String found = SongTestSupport.texts(results().getView());
        assertTrue(found, found.contains("晴天|") && found.contains("晴天娃娃|"));
        // The submitted word is recorded once, as the only history entry.
        assertEquals("[晴天]", history().toString());
    }

    @Test
    public void theKeyboardSearchKeySearches() {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        box().setText("后来");
        box().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertEquals("[后来]", history().toString());
    }

    @Test
    public void emptyQueryIsRefusedAndHistoryIsKeptShort() {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        searchFor("   ");
        assertEquals(0, history().size());
        // A whitespace-only query is refused: nothing is saved and no results fragment is added,
        // so blank text counts as empty.
        assertEquals(null, results());

        searchFor("海阔天空");
        searchFor("后来");
        searchFor("海阔天空");
        // Searching a word again moves it to the front instead of adding a duplicate. 海阔天空, then
        // 后来, then 海阔天空 leaves two entries with 海阔天空 first.
        assertEquals("[海阔天空, 后来]", history().toString());
        for (int i = 0; i < 9; i++) searchFor("歌" + i);
        assertEquals(10, history().size());
        assertFalse(history().contains("后来"));
        // Nine more words make eleven distinct ones. The list is cut to ten by dropping the
        // oldest, 后来, and the last search, 歌8, leads.
        assertEquals("歌8", history().get(0));
    }

    @Test
    public void searchResultsPageAndMatchSingers() throws Exception {
        final SuggestBean[] page = new SuggestBean[2];
        // Called directly on the API singleton, outside any screen. Each callback stores its bean
        // in the shared array and ignores errors, so a failure shows up as a timeout in waitFor.
        ApiNewService.getSingleton().getSearchInfo("周小伦", "2", "2", "2", new SimpleCallBack<SuggestBean>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(SuggestBean bean) {
                page[0] = bean;
            }
        });
        ApiNewService.getSingleton().getSearchInfo("乐队", "1", "1", "12", new SimpleCallBack<SuggestBean>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(SuggestBean bean) {
                page[1] = bean;
            }
        });
        SongTestSupport.waitFor("both pages", () -> page[0] != null && page[1] != null);
        assertEquals(3, page[0].getTotal());
        // The total counts every match while the song list holds one entry, so total and page size
        // differ: 3 against 1.
        assertEquals(1, page[0].getSongInfo().size());
        assertEquals("稻香", page[0].getSongInfo().get(0).getSongname());
        assertEquals("黄家乐队", page[1].getSingerInfo().get(0).getSingername());
        assertEquals(1, page[1].getTotal());
    }
}
