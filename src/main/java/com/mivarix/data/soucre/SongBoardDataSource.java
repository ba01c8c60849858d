/*
 * Loads song-board categories and their song lists through SongBoardHelper, keeps the latest
 * results in static fields and saves them as Gson JSON in the private "data" SharedPreferences
 * file, which is read back when a network load fails. getCategorySongBoards fetches the category
 * tree and then fans out one content request per subcategory; it collects the answers by request
 * id and, once every request finishes, groups them by category. getContentListByCategoryId does
 * the same for one category, which it looks up in the list that getCategorys fills. getInstance
 * must be called first, because it sets the Context that every request and preference access uses.
 * On the cached paths the callback gets only onStart; fresh loads end with onNext and then
 * onCompleted, or with onNext of persisted data, or with onError.
 */
package com.mivarix.data.soucre;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.LruCache;

import com.github.fenlaza.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.utils.ProgressDialogHandler;
import com.mivarix.data.bean.Category;
import com.mivarix.data.bean.CategorySongBoards;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.data.soucre.remote.SongBoardHelper;
import com.mivarix.data.soucre.remote.resultbean.songboard.CategoryContentListResult;
import android.changker.com.commoncomponent.bean.Categorys;
import com.mivarix.data.soucre.remote.resultbean.songboard.CategorysResult;
import android.changker.com.commoncomponent.bean.RandSongBoard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Singleton whose state lives entirely in static fields, so data loaded by one caller is visible
 * to all later calls regardless of which Context they passed.
 */
public class SongBoardDataSource {
    private static SongBoardDataSource sInstance;
    private static Context sContext;
    /**
     * Category tree filled only by getCategorys or its preference fallback; getCategoryById
     * searches this list, so getContentListByCategoryId depends on it being loaded.
     */
    private static List<Category> sCategoryList;
    /**
     * Replaced with a new empty object at the start of each network load in getCategorySongBoards,
     * and replaced with the persisted copy when that load fails and a copy exists.
     */
    private static CategorySongBoards sCategorySongBoards;
    /**
     * Per-category content cache used by getContentListByCategoryId, created lazily with room for
     * 50 entries; it is separate from the per-category map held inside sCategorySongBoards.
     */
    private static LruCache<Integer, ArrayList<SongBoard>> categoryContent;


    /**
     * Page size sent with page "0" for every subcategory request, so each subcategory contributes
     * at most its first page of results.
     */
    private static final String CATEGORY_INDEX_NUM = "10";

    /**
     * The locked second null check makes concurrent first callers create only one instance.
     * sContext is overwritten on every call, so the most recent caller's Context serves all later
     * requests and preference reads and writes.
     */
    public static SongBoardDataSource getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (SongBoardDataSource.class) {
                if (sInstance == null)
                    sInstance = new SongBoardDataSource();
            }
        }
        sContext = context;
        return sInstance;
    }

    /**
     * Serializes the whole object under the key "CategorySongBoards" on an io thread; the caller
     * does not wait for commit, so a read right after a write may still see the older value.
     */
    private void writeCategorySongBoardsInSpf(final CategorySongBoards categorySongBoards) {
        Observable.just(categorySongBoards)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<CategorySongBoards>() {
                    @Override
                    public void call(CategorySongBoards content) {
                        SharedPreferences spf = sContext.getSharedPreferences("data", Context
                                .MODE_PRIVATE);
                        spf.edit().putString("CategorySongBoards", new Gson().toJson
                                (content)).commit();
                    }
                });
    }

    /**
     * Returns null when the key is absent or blank, or when Gson throws while parsing (the
     * exception is logged), so callers treat every kind of failure as "nothing persisted".
     */
    @Nullable
    private CategorySongBoards readCategorySongBoardsFromSpf() {
        SharedPreferences spf = sContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        String listStr = spf.getString("CategorySongBoards", "");

        if (StringUtils.isBlank(listStr)) {
            return null;
        }

        CategorySongBoards result;
        try {
            result = new Gson().fromJson(listStr, new TypeToken<CategorySongBoards>() {
            }.getType());
        } catch (Exception e) {
            WoLog.e(e, "readFromSpf", "readFromSpf error:", e.getMessage());
            result = null;
        }
        return result;
    }

    /**
     * The cache path needs both categoryList and categoryContent to be non-null and non-empty, and
     * it reports only through onStart, without onNext or onCompleted. With alwaysLoadFromNet set,
     * the cache is skipped.
     */
    public void getCategorySongBoards(final ICallBack<CategorySongBoards> callBack, boolean
            alwaysLoadFromNet, final boolean isShowProgress) {
        CategorySongBoards tmpCategorySongBoards = getCategorySongBoardsFromCache();
        if (!alwaysLoadFromNet && tmpCategorySongBoards != null && tmpCategorySongBoards
                .categoryList != null &&
                tmpCategorySongBoards.categoryContent != null && tmpCategorySongBoards
                .categoryList.size() != 0 && tmpCategorySongBoards.categoryContent.size() != 0) {
            callBack.onStart(tmpCategorySongBoards);
            WoLog.d("getCategorys", "get cache and force return");
            return;
        }

        // A new, empty object replaces the static one before the request starts, and the
        // subscriber below fills this load's own object in place. Its categoryList stays null until
        // the first response, so the cache check above fails while a load is in flight.
        final CategorySongBoards categorySongBoards = new CategorySongBoards();
        sCategorySongBoards = categorySongBoards;

        // Without a stored user, an empty user id is sent; the same id is reused by the
        // per-subcategory requests below.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        SongBoardHelper.getInstance(sContext)
                .getCategorys(userInfo == null ? "" : userInfo.userid)
                .flatMap(new Func1<CategorysResult, Observable<CategorysResult.ListEntity>>() {
                    @Override
                    public Observable<CategorysResult.ListEntity> call(CategorysResult
                                                                               categorysResult) {
                        // The category list is built from the first response before any content
                        // request is issued; genResultMap later walks it in this server order.
                        categorySongBoards.categoryList = new ArrayList<Category>();
                        for (CategorysResult.ListEntity resultEntity :
                                categorysResult.getList()) {
                            categorySongBoards.categoryList.add(changeCategoryInfo
                                    (resultEntity));
                        }

                        // Each category is emitted on its own, the next flatMap emits its
                        // subcategories, and the third issues one content request per subcategory.
                        // For example, 2 categories with 3 subs each lead to 6 requests, whose
                        // answers merge in completion order.
                        return Observable.from(categorysResult.getList());
                    }
                })
                .flatMap(new Func1<CategorysResult.ListEntity, Observable<CategorysResult
                        .ListEntity.SubsEntity>>() {
                    @Override
                    public Observable<CategorysResult.ListEntity.SubsEntity> call(CategorysResult
                                                                                          .ListEntity listEntity) {
                        return Observable.from(listEntity.getSubs());
                    }
                })
                .flatMap(new Func1<CategorysResult.ListEntity.SubsEntity, Observable<CategoryContentListResult>>
                        () {
                    @Override
                    public Observable<CategoryContentListResult> call(CategorysResult.ListEntity
                                                                              .SubsEntity subsEntity) {

                        // onNext stores each answer under its parsed request id, and genResultMap
                        // later looks lists up by sub.id. The grouping therefore relies on the
                        // response's request id matching the subcategory id sent here.
                        return SongBoardHelper.getInstance(sContext)
                                .getCategorysContentList(userInfo == null ? "" : userInfo
                                        .userid, String.valueOf(subsEntity.getId()), "0",
                                        CATEGORY_INDEX_NUM);
                    }
                })
                .subscribe(new Subscriber<CategoryContentListResult>() {
                    long begin;
                    ProgressDialogHandler mProgressDialogHandler;
                    // Collects one converted list per request id; a repeated id replaces the
                    // earlier list.
                    Map<Integer, List<SongBoard>> resultMap = new HashMap<>();

                    {
                        mProgressDialogHandler = new ProgressDialogHandler
                                (sContext, new ProgressDialogHandler
                                        .ProgressCancelListener() {
                                    @Override
                                    public void onCancelProgress() {
                                        onCancel();
                                    }
                                }, true);
                    }

                    private void showProgressDialog() {
                        if (mProgressDialogHandler != null) {
                            // 1: show the progress dialog
                            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
                        }
                    }

                    private void dismissProgressDialog() {
                        if (mProgressDialogHandler != null) {
                            // 2: dismiss the progress dialog
                            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
                            // Clearing the handler makes a second dismiss a no-op; after the first
                            // dismiss the dialog cannot be shown again by this subscriber.
                            mProgressDialogHandler = null;
                        }
                    }

                    private void onCancel() {
                        if (!isUnsubscribed()) {
                            unsubscribe();
                        }
                    }

                    @Override
                    public void onStart() {
                        begin = System.currentTimeMillis();
                        if (isShowProgress) {
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (isShowProgress) {
                            dismissProgressDialog();
                        }

                        // onCompleted fires only after every subcategory request has finished. At
                        // that point the answers are grouped into a per-category LruCache, and the
                        // filled object is delivered before it is persisted and before
                        // onCompleted.
                        categorySongBoards.categoryContent = genResultMap
                                (categorySongBoards.categoryList, resultMap);
                        categorySongBoards.fixCategories();
                        callBack.onNext(categorySongBoards);
                        writeCategorySongBoardsInSpf(categorySongBoards);
                        callBack.onCompleted();

                        if (!isUnsubscribed()) {
                            unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isShowProgress) {
                            dismissProgressDialog();
                        }
                        CategorySongBoards result = readCategorySongBoardsFromSpf();
                        if (result != null) {
                            sCategorySongBoards = result;
                            callBack.onNext(result);
                        } else {
                            callBack.onError(e);
                        }
                    }


                    @Override
                    public void onNext(CategoryContentListResult categoryContentListResult) {
                        // The request id string is parsed as an int, so a non-numeric id throws
                        // here instead of being stored.
                        resultMap.put(Integer.parseInt(categoryContentListResult
                                        .getRequestid()),
                                changeCategoryContentList(categoryContentListResult));
                    }
                });
    }

    /**
     * Refreshes only the flat category list. The cache branch returns the static list through
     * onStart, and the network branch hands the response to DataSubscriber through the overrides
     * below.
     */
    public void getCategorys(final ICallBack<List<Category>> callBack, boolean alwaysLoadFromNet,
                             boolean isShowProgress) {
        if (alwaysLoadFromNet || getCategorysFromCache() == null || getCategorysFromCache().size
                () == 0) {
            Subscriber<CategorysResult> subscriber = new DataSubscriber<CategorysResult, List<Category>>(callBack,
                    sContext, isShowProgress) {


                @Override
                List<Category> changeFromNetResult(CategorysResult categorysResult) {

                    try {
                        // The static list is replaced before conversion, so if an entry throws,
                        // sCategoryList keeps the entries converted so far. The exception is then
                        // reported through onError, and that partial list is still returned.
                        sCategoryList = new ArrayList<>();
                        for (CategorysResult.ListEntity resultEntity :
                                categorysResult.getList()) {
                            sCategoryList.add(changeCategoryInfo(resultEntity));
                        }
                        // Persisting happens only after the full loop succeeds, so a partial list
                        // is never written to preferences.
                        writeInSpf(sCategoryList);
                    } catch (Exception e) {
                        callBack.onError(e);
                        WoLog.e(e, "getCategorys", "getCategorys error:", e.getMessage());
                    }
                    return sCategoryList;

                }

                @Override
                List<Category> getDataFromCache() {

                    return getCategorysFromCache();
                }

                @Override
                public void onError(Throwable e) {
                    // Falls back to the list persisted by writeInSpf; a successful fallback also
                    // repopulates the static list, so getCategoryById works afterwards.
                    WoLog.e(e, "getCategorys", "error:", "");
                    List<Category> result = readFromSpf();
                    if (result != null) {
                        sCategoryList = result;
                        callBack.onNext(result);
                    } else {
                        callBack.onError(e);
                    }
                }
            };
            UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            Observable<CategorysResult> result = SongBoardHelper.getInstance(sContext)
                    .getCategorys(userInfo == null ? "" : userInfo.userid);
            result.subscribe(subscriber);


        } else {
            callBack.onStart(getCategorysFromCache());
            WoLog.d("getCategorys", "get cache and force return");
        }

    }

    /**
     * 获取所有分类名称
     *
     * @param callBack
     */
    public void getAllCategorys(final ICallBack<List<List<Categorys.ListBean>>> callBack) {
        SongBoardHelper.getInstance(sContext)
                .getAllCategorys()
                .subscribe(new Subscriber<Categorys>() {
                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onNext(Categorys categorys) {
                        callBack.onNext(categorys.getList());
                    }
                });

    }

    /**
     * Uncached pass-through; an empty user id is sent when no user is stored.
     */
    public void getRandSongBoard(final ICallBack<RandSongBoard> callBack){
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        String userid = "";
        if(userInfo != null)  userid = userInfo.userid;
        SongBoardHelper.getInstance(sContext)
                .getRandSongBoard(userid)
                .subscribe(new Subscriber<RandSongBoard>() {
                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onNext(RandSongBoard randSongBoard) {
                        callBack.onNext(randSongBoard);
                    }
                });
    }

    /**
     * Stores the flat category list under "categoryList" on an io thread, without blocking the
     * caller; readFromSpf reads the same key.
     */
    private void writeInSpf(final List<Category> categoryList) {
        Observable.just(categoryList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<List<Category>>() {
                    @Override
                    public void call(List<Category> categories) {
                        SharedPreferences spf = sContext.getSharedPreferences("data", Context
                                .MODE_PRIVATE);
                        spf.edit().putString("categoryList", new Gson().toJson(categories)).commit();
                    }
                });
    }


    @Nullable
    private List<Category> readFromSpf() {
        SharedPreferences spf = sContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        String listStr = spf.getString("categoryList", "");

        if (StringUtils.isBlank(listStr)) {
            return null;
        }
        List<Category> result;
        try {
            result = new Gson().fromJson(listStr, new TypeToken<List<Category>>() {
            }.getType());
        } catch (Exception e) {
            WoLog.e(e, "readFromSpf", "readFromSpf error:", e.getMessage());
            result = null;
        }
        return result;
    }


    /**
     * The key carries the category id, so each category has its own entry; for example, id 7 is
     * stored under "categoryContent7".
     */
    private void writeContentListInSpf(final int categoryId, final ArrayList<SongBoard>
            contentList) {
        Observable.just(contentList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<ArrayList<SongBoard>>() {


                    @Override
                    public void call(ArrayList<SongBoard> content) {
                        SharedPreferences spf = sContext.getSharedPreferences("data", Context
                                .MODE_PRIVATE);
                        spf.edit().putString("categoryContent" + categoryId, new Gson().toJson
                                (content)).commit();
                    }
                });
    }


    /**
     * Reads the entry written by writeContentListInSpf for the same id and returns null when it is
     * missing, blank or unparsable.
     */
    @Nullable
    private ArrayList<SongBoard> readContentListFromSpf(int categoryId) {
        SharedPreferences spf = sContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        String listStr = spf.getString("categoryContent" + categoryId, "");

        if (StringUtils.isBlank(listStr)) {
            return null;
        }
        ArrayList<SongBoard> result;
        try {
            result = new Gson().fromJson(listStr, new TypeToken<ArrayList<SongBoard>>() {
            }.getType());
        } catch (Exception e) {
            WoLog.e(e, "readFromSpf", "readFromSpf error:", e.getMessage());
            result = null;
        }
        return result;
    }


    /**
     * A non-empty cached list ends the call through onStart alone. Otherwise onStart still
     * receives the cached value, which may be null or empty, before the network load begins.
     */
    public void getContentListByCategoryId(final int categoryId, final ICallBack<ArrayList<SongBoard>> callBack, boolean
            alwaysLoadFromNet) {

        ArrayList<SongBoard> tmpList;
        if (!alwaysLoadFromNet && (tmpList = getCategoryContentFromCache(categoryId)) != null
                && tmpList.size() != 0) {
            callBack.onStart(getCategoryContentFromCache(categoryId));
            WoLog.d("getCategorys", "get cache and force return");
            return;
        }
        callBack.onStart(getCategoryContentFromCache(categoryId));

        // The category comes from sCategoryList; if getCategorys has not filled it, or the id is
        // unknown, a NullPointerException goes to onError and no request is made.
        final Category category = getCategoryById(categoryId);
        if (category == null) {
            callBack.onError(new NullPointerException());
            return;
        }

        // Issues one content request per subcategory; the stored user is read again for each
        // request.
        Observable.from(category.subList)
                .flatMap(new Func1<Category.Sub, Observable<CategoryContentListResult>>() {
                    @Override
                    public Observable<CategoryContentListResult> call(Category.Sub sub) {
                        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
                        return SongBoardHelper.getInstance(sContext)
                                .getCategorysContentList(userInfo == null ? "" : userInfo
                                        .userid, String.valueOf(sub.id), "0",
                                        CATEGORY_INDEX_NUM);
                    }
                })
                .subscribe(new Subscriber<CategoryContentListResult>() {
                    long begin;
                    Map<Integer, List<SongBoard>> resultMap = new HashMap<>();

                    @Override
                    public void onStart() {

                        begin = System.currentTimeMillis();
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // Concatenates the lists in subList order rather than arrival order. For
                        // example, subs [3, 5] with 10 boards each give 20 boards, with sub 3's
                        // first.
                        ArrayList<SongBoard> contentList = genResultList(category, resultMap);
                        callBack.onNext(contentList);
                        callBack.onCompleted();
                        WoLog.d("getContentListByCategoryId", "use time:" + (System
                                .currentTimeMillis() - begin) + "ms");

                        // The cache and preferences are updated only after the callback has
                        // received the list, and only on success, so a failed load leaves both
                        // untouched.
                        updateCategoryContentCache(categoryId, contentList);
                        writeContentListInSpf(categoryId, contentList);

                        if (!isUnsubscribed()) {
                            unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the list last persisted for this category is delivered
                        // through onNext; in neither branch is onCompleted called, and the
                        // in-memory cache is not updated.
                        ArrayList<SongBoard> result = readContentListFromSpf(categoryId);
                        if (result != null) {
                            callBack.onNext(result);
                        } else {
                            callBack.onError(e);
                        }

                        WoLog.e(e, "getContentListByCategoryId", "getContentListByCategoryId", "getContentListByCategoryId");
                    }


                    @Override
                    public void onNext(CategoryContentListResult categoryContentListResult) {
                        resultMap.put(Integer.parseInt(categoryContentListResult.getRequestid
                                        ()),
                                changeCategoryContentList(categoryContentListResult));

                    }
                });

    }

    /**
     * Paged query with an empty user id and a caller-chosen order type; nothing is cached or
     * persisted, and errors pass straight through.
     */
    public void getCategoryContentList(String categoryId, final ICallBack<List<SongBoard>>
            callBack, int pageNum, int pageCount, String orderType) {
        SongBoardHelper.getInstance(sContext)
                .getCategorysContentList("", categoryId, "" + pageNum, "" + pageCount, orderType)
                .map(new Func1<CategoryContentListResult, List<SongBoard>>() {
                    @Override
                    public List<SongBoard> call(CategoryContentListResult
                                                        categoryContentListResult) {
                        return changeCategoryContentList(categoryContentListResult);
                    }
                })
                .subscribe(new Subscriber<List<SongBoard>>() {
                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onNext(List<SongBoard> songBoards) {
                        callBack.onNext(songBoards);
                    }
                });
    }


    /**
     * A null response yields null instead of an empty list. A null description becomes an empty
     * string, and the other fields are copied unchanged.
     */
    private List<SongBoard> changeCategoryContentList(CategoryContentListResult
                                                              categoryContentListResult) {
        List<SongBoard> resultList = new ArrayList<>();
        if (categoryContentListResult == null) {
            resultList = null;
        } else {
            for (CategoryContentListResult.ContentlistEntity resultEntity : categoryContentListResult
                    .getContentlist()) {
                SongBoard songBoard = new SongBoard();
                songBoard.coverimg = resultEntity.getCoverimg();
                songBoard.createname = resultEntity.getCreatename();
                songBoard.createtime = resultEntity.getCreatetime();
                songBoard.listennum = resultEntity.getListennum();
                songBoard.score = resultEntity.getScore();
                songBoard.songboarddesc = (resultEntity.getDescription()
                        == null) ? "" : resultEntity.getDescription();
                songBoard.songboardid = resultEntity.getSongboardid();
                songBoard.songnum = resultEntity.getSongnum();
                songBoard.tagname = resultEntity.getTagname();
                songBoard.title = resultEntity.getTitle();
                resultList.add(songBoard);
            }
        }
        return resultList;
    }

    /**
     * The callers' results share one map filled by onNext; each subcategory's list is looked up by
     * sub.id.
     */
    private ArrayList<SongBoard> genResultList(Category category, Map<Integer, List<SongBoard>> resultMap) {
        ArrayList<SongBoard> resultList = new ArrayList<>();
        for (Category.Sub sub : category.subList) {
            resultList.addAll(resultMap.get(sub.id));
        }
        return resultList;
    }

    /**
     * Builds one combined list per category, keyed by category id. The cache counts entries, so
     * with more than 100 categories the least recently used ones are dropped.
     */
    private LruCache<Integer, ArrayList<SongBoard>> genResultMap(List<Category> categoryList, Map<Integer, List<SongBoard>> resultMap) {
        LruCache<Integer, ArrayList<SongBoard>> contentMap = new LruCache<>(100);
        for (Category category : categoryList) {
            ArrayList<SongBoard> resultList = new ArrayList<>();
            for (Category.Sub sub : category.subList) {
                resultList.addAll(resultMap.get(sub.id));
            }
            contentMap.put(category.id, resultList);
        }
        return contentMap;
    }

    /**
     * Linear scan that returns the first category with a matching id; it returns null when the
     * list was never loaded or has no match.
     */
    private Category getCategoryById(int categoryId) {
        Category result;
        if (sCategoryList != null) {
            for (Category category : sCategoryList) {
                result = category;
                if (result.id == categoryId) {
                    return result;
                }
            }
            return null;
        } else {
            return null;
        }

    }


    /**
     * Copies code, id and name, then adds each subcategory with its position i as the last
     * argument, so the server's order is carried into the Category.
     */
    private Category changeCategoryInfo(CategorysResult.ListEntity resultEntity) {

        Category category = new Category();
        category.code = resultEntity.getCode();
        category.id = resultEntity.getId();
        category.name = resultEntity.getName();

        for (int i = 0; i < resultEntity.getSubs().size(); i++) {
            CategorysResult.ListEntity.SubsEntity resultSub = resultEntity.getSubs().get(i);
            category.add(resultSub.getCode(), resultSub.getId(), resultSub.getName(), i);
        }
        return category;
    }

    private List<Category> getCategorysFromCache() {
        return sCategoryList;
    }

    private CategorySongBoards getCategorySongBoardsFromCache() {
        return sCategorySongBoards;
    }


    /**
     * Both get calls count as accesses, so a lookup moves the entry to the most recently used
     * position in the LRU order.
     */
    private ArrayList<SongBoard> getCategoryContentFromCache(int categoryId) {
        if (categoryContent == null || categoryContent.get(categoryId) == null) {
            return null;
        }
        return categoryContent.get(categoryId);
    }

    /**
     * Lazily creates the 50-entry cache on the first successful load; put replaces any earlier
     * list for the same category.
     */
    private void updateCategoryContentCache(int categoryId, ArrayList<SongBoard> content) {
        if (categoryContent == null) {
            categoryContent = new LruCache<>(50);
        }
        categoryContent.put(categoryId, content);
    }
}
