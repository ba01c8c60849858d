/*
 * Fetches ringtone lists, ringtone subject boards and the user's subscribed and favourite
 * ringtones from the remote helper classes as RxJava observables. It converts each result into
 * RingData or RingBoard beans and reports through the caller's CallBack, either onResult or
 * onError. Several results are kept in static fields: the new-week list, the per-type special map,
 * the favourites list and the board list inside CacheData. The first-page methods fill these
 * fields, and the "more" methods work out the next page number from the current size in steps of
 * PAGECOUNT. getInstance must run before any method that reads sCacheData, because getInstance
 * creates that holder.
 */
package com.mivarix.data.soucre;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivarix.common.log.WoLog;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.bean.RingBoard;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.RingSubject;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.remote.BoardHelper;
import com.mivarix.data.soucre.remote.RingHelper;
import com.mivarix.data.soucre.remote.SongBoardHelper;
import com.mivarix.data.soucre.remote.SongHelper;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.board.BoardContentListResult;
import com.mivarix.data.soucre.remote.resultbean.ring.BellSubjectListResult;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;
import com.mivarix.data.soucre.remote.resultbean.ring.RingRecommendResult;
import com.mivarix.data.soucre.remote.resultbean.song.SongResBatchResult;
import com.mivarix.data.soucre.remote.resultbean.songboard.SubjectInfoResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyFavListResult;
import com.mivarix.woplayer.MainApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Singleton data source. Every public method returns nothing and reports later through the
 * supplied callback, so callers must handle both onResult and onError. Some cache-hit paths invoke
 * the callback before the method returns.
 */
public class RingDataSource {

    /**
     * Created lazily by getInstance under a class lock; no other code assigns it.
     */
    private static RingDataSource sInstance;

    /**
     * Filled with the first five new-week ringtones by getNewRings and grown page by page by
     * getMoreNewRings. Its size is the only input to the next page number.
     */
    private static List<RingData> newRingList;
    /**
     * Keyed by the type codes 4 to 7. Each value holds either one requested batch or the pages
     * appended so far by getMoreSpecialRings.
     */
    private static HashMap<Integer, List<RingData>> specialRingMap;//存放特殊铃声列表，4 5 6 7 分别存储经典邦邦,乡音要素,广场舞,一见钟情
    /**
     * Replaced by getMyFavRing and extended by getMoreMyFavRing. Its size decides the next
     * favourites page.
     */
    private static List<RingData> sMyFavList;//我的收藏列表

    /**
     * Application context taken once in the static initializer and passed to every helper's
     * getInstance.
     */
    private static Context sContext;
    /**
     * Page size for paged requests and the step for page arithmetic. For example, a list of 50
     * items gives 50 % 25 == 0, so the next one-based page is 50/25+1 = 3.
     */
    private static final int PAGECOUNT = 25;//更多获取的数量

    /**
     * Subject id used only by the two-argument getBellRingSubject. Because it is static, a change
     * affects every caller.
     */
    private static String sRingSubjectId = "6601";//铃声专题

    /**
     * 设置铃声专题id
     * @param id 专题id
     */
    public static void setsRingSubjectId(String id){
        // A new id only affects later fetches that miss the cache. If sCacheData already holds
        // enough boards, those boards are returned without a request.
        sRingSubjectId = id;
    }

    static {
        // Runs on first use of the class, so MainApplication must already hold its context by
        // then, or sContext stays whatever getContext returned.
        sContext = MainApplication.getContext();
    }


    /**
     * Double-checked locking builds the singleton once. The same block creates CacheData, whose
     * constructor resets the shared board list to an empty list.
     */
    public static RingDataSource getInstance() {
        if (sInstance == null) {
            synchronized (RingDataSource.class) {
                if (sInstance == null) {
                    sInstance = new RingDataSource();
                    sCacheData = new CacheData();
                }
            }
        }

        return sInstance;
    }

    /**
     * 获取铃声专题首页内容
     * @param callback 回调
     * @param isShowProgress 是否显示加载框
     */
    public void getRingSubject(final CallBack<List<RingSubject>> callback, boolean isShowProgress) {
        // Null when nobody is logged in. In that case an empty user id is sent instead of failing.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();

        // The second and third arguments are page and count, as getMoreNewRings passes its page
        // number and PAGECOUNT there. So this asks for page 1 with 5 entries of list kind "1", and
        // no scheduler is set on this chain.
        RingHelper.getInstance(sContext).recommendList(
                userInfo == null ? "" : userInfo.userid,
                "1","1","5").subscribe(new Subscriber<RingRecommendResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport failures and null results get the same message, so the callback cannot
                // tell them apart.
                callback.onError("网络返回异常");
            }

            @Override
            public void onNext(RingRecommendResult result) {
                if (result == null) {
                    callback.onError("网络返回异常");
                } else {
                    // The result is not cached, so each call issues a new request.
                    callback.onResult(changeSubjectResult(result));
                }
            }
        });

    }

    /**
     * 将推荐的结果转为铃声专题的bean
     *
     * @param result 原始结果
     * @return 转换结果
     */
    private List<RingSubject> changeSubjectResult(@NonNull RingRecommendResult result) {
        // One RingSubject per list entry, in server order. An empty list yields an empty result,
        // not an error.
        List<RingSubject> rings = new ArrayList<>();
        for (RingRecommendResult.ListEntity entity : result.getList()) {
            rings.add(new RingSubject(entity));
        }

        return rings;
    }

    /**
     * 将推荐的结果转为铃声的bean
     *
     * @param result 原始结果
     * @return 转换结果
     */
    private List<RingData> changeRingResult(@NonNull RingRecommendResult result, int bussType) {
        // bussType is stored on every RingData. Callers pass 2, 3 or the special type code 4 to 7,
        // so the beans record which list produced them.
        List<RingData> rings = new ArrayList<>();
        for (RingRecommendResult.ListEntity entity : result.getList()) {
            rings.add(new RingData(entity, bussType));
        }

        return rings;
    }

    /**
     * 获取铃声专题的歌单
     * @param callback 回调
     * @param getNum 获取的数量,为0时取3
     */
    public void getBellRingSubject(@NonNull CallBack<List<RingBoard>> callback, int getNum) {
        // A count of 0 means 3. Example: getNum 0 with five cached boards returns subList(0, 3).
        int num = getNum;
        if(num == 0){
            num = 3;
        }
        // A cache hit returns a subList view of the shared cached list, without a request. A cache
        // holding fewer than num boards falls through to a fresh fetch.
        if(sCacheData.sRingBoardList!= null && sCacheData.sRingBoardList.size() >= num){
            callback.onResult(sCacheData.sRingBoardList.subList(0, num));
            return;
        }


        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // The cache is reset to an empty list before the request. A second call made while this
        // one is in flight sees size 0 and fetches again.
        sCacheData.sRingBoardList = new ArrayList<>();
        // retry(2) resubscribes up to twice on error, so there are at most three attempts. The
        // request runs on the io scheduler and the result arrives on the Android main thread.
        SongBoardHelper.getInstance(sContext).getSubjectInfo(userInfo == null ? "" : userInfo.userid,
                sRingSubjectId)
                .retry(2)
                .flatMap(new Func1<SubjectInfoResult, Observable<SubjectInfoResult.SubjectinfoEntity.ChildrenEntity>>() {
                    @Override
                    public Observable<SubjectInfoResult.SubjectinfoEntity.ChildrenEntity> call(
                            SubjectInfoResult subjectInfoResult) {
                        // Each child of the subject becomes a separate emission, so one response
                        // produces one board per child.
                        return Observable.from(subjectInfoResult.getSubjectinfo().getChildren());
                    }
                })
                .filter(new Func1<SubjectInfoResult.SubjectinfoEntity.ChildrenEntity, Boolean>() {
                    @Override
                    public Boolean call(
                            SubjectInfoResult.SubjectinfoEntity.ChildrenEntity childrenEntity) {
                        // Children with a null or empty song list are dropped, so they never
                        // become boards.
                        return childrenEntity.getSonglist() != null && childrenEntity.getSonglist().size() != 0;
                    }
                })
                .map(new Func1<SubjectInfoResult.SubjectinfoEntity.ChildrenEntity, RingBoard>() {
                    @Override
                    public RingBoard call(
                            SubjectInfoResult.SubjectinfoEntity.ChildrenEntity childrenEntity) {
                        // Each board is built with the constant 8, the same value the other
                        // overload passes.
                        return new RingBoard(childrenEntity, 8);
                    }
                }).toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<RingBoard>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError("网络返回异常");
                    }

                    @Override
                    public void onNext(List<RingBoard> ringBoards) {
                        // The full list is cached. Trimming to num affects only what is delivered,
                        // so a later call asking for more boards can still be served from the
                        // cache.
                        sCacheData.sRingBoardList = ringBoards;
                        int num = getNum;
                        if(num == 0){
                            num = 3;
                        }
                        // Example with num 3: two boards are delivered whole, and five boards are
                        // cut to subList(0, 3).
                        if(sCacheData.sRingBoardList.size()<=num){
                            callback.onResult(sCacheData.sRingBoardList);
                        }else {
                            callback.onResult(sCacheData.sRingBoardList.subList(0, num));
                        }
                    }
                });

    }

    /**
     * 获取铃声专题的歌单
     * @param callback 回调
     * @param getNum 获取的数量,为0时取3
     * @param isShowProgress 是否显示下载框
     */
    public void getBellRingSubject(@NonNull CallBack<List<RingBoard>> callback, int getNum, boolean isShowProgress) {
        // Shares sCacheData.sRingBoardList with the other overload. Whichever overload fills it
        // first also serves the other's cache hits.
        int num = getNum;
        if(num == 0){
            num = 3;
        }
        if(sCacheData.sRingBoardList!= null && sCacheData.sRingBoardList.size() >= num){
            callback.onResult(sCacheData.sRingBoardList.subList(0, num));
            return;
        }


        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        sCacheData.sRingBoardList = new ArrayList<>();
        // This path takes the subject list from RingHelper rather than the fixed sRingSubjectId
        // and has no retry, so one failure reaches onError.
        RingHelper.getInstance(sContext).bellSubjectList(userInfo == null ? "" : userInfo.userid)
        .map(new Func1<BellSubjectListResult, List<BellSubjectListResult.BellsubjectlistEntity.BusslistEntity>>() {
            @Override
            public List<BellSubjectListResult.BellsubjectlistEntity.BusslistEntity> call(
                    BellSubjectListResult bellSubjectListResult) {
                // Reduces the subject list response to the business entries of groups with type 4.
                return getRingBoardList(bellSubjectListResult);
            }
        })
        .concatMap(new Func1<List<BellSubjectListResult.BellsubjectlistEntity.BusslistEntity>, Observable<BellSubjectListResult.BellsubjectlistEntity.BusslistEntity>>() {
            // concatMap keeps the order of the entries.
            @Override
            public Observable<BellSubjectListResult.BellsubjectlistEntity.BusslistEntity> call(
                    List<BellSubjectListResult.BellsubjectlistEntity.BusslistEntity> busslistEntities) {
                return Observable.from(busslistEntities);
            }
        })
        .concatMap(new Func1<BellSubjectListResult.BellsubjectlistEntity.BusslistEntity, Observable<SubjectInfoResult>>() {
            // One subject-info request per business entry, subscribed one after another. The
            // resulting boards keep the entry order, and any failing request ends the whole chain
            // in onError.
            @Override
            public Observable<SubjectInfoResult> call(
                    BellSubjectListResult.BellsubjectlistEntity.BusslistEntity entity) {
                return SongBoardHelper.getInstance(sContext).getSubjectInfo(userInfo == null ? "" : userInfo.userid,
                        "" + entity.getBussid());
            }
        })
        .filter(new Func1<SubjectInfoResult, Boolean>() {
            @Override
            public Boolean call(SubjectInfoResult subjectInfoResult) {
                // Skips subjects that are null, have no info, or have an empty song list, so a
                // board always has songs.
                return subjectInfoResult != null
                        && subjectInfoResult.getSubjectinfo() != null
                        && subjectInfoResult.getSubjectinfo().getSonglist() != null
                        && subjectInfoResult.getSubjectinfo().getSonglist().size() != 0;
            }
        })
        .map(new Func1<SubjectInfoResult, RingBoard>() {
            @Override
            public RingBoard call(
                    SubjectInfoResult subjectInfoResult) {
                // Here the board is built from the subject info itself instead of from a child
                // entry.
                return new RingBoard(subjectInfoResult.getSubjectinfo(), 8);
            }
        })
        .toList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<RingBoard>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Logs the failure before reporting the generic message, unlike the other
                // overload.
                WoLog.e(e, "获取炫铃专题", e.getMessage());
                callback.onError("网络返回异常");
            }

            @Override
            public void onNext(List<RingBoard> ringBoards) {
                // Same trimming as the other overload: the whole list goes into the cache and at
                // most num boards are delivered.
                sCacheData.sRingBoardList = ringBoards;
                int num = getNum;
                if(num == 0){
                    num = 3;
                }
                if(sCacheData.sRingBoardList.size()<=num){
                    callback.onResult(sCacheData.sRingBoardList);
                }else {
                    callback.onResult(sCacheData.sRingBoardList.subList(0, num));
                }
            }
        });

    }

    /**
     * 获取专题的铃声
     * @param callback 回调
     * @param isShowProgress 是否显示下载框
     */
    public void getRingRecommend(CallBack<List<RingData>> callback, boolean isShowProgress) {
        // Requests page 1 with 10 entries of list kind "2" and tags every bean with bussType 2.
        // Nothing is cached.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();

        RingHelper.getInstance(sContext).recommendList(
                userInfo == null ? "" : userInfo.userid,
                "2","1","10").subscribe(new Subscriber<RingRecommendResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onError("网络返回异常");
            }

            @Override
            public void onNext(RingRecommendResult result) {
                if (result == null) {
                    callback.onError("网络返回异常");
                } else {
                    callback.onResult(changeRingResult(result, 2));
                }
            }
        });
    }

    /**
     * 将铃声的结果进行解析字段,
     */
    private List<BellSubjectListResult.BellsubjectlistEntity.BusslistEntity> getRingBoardList(BellSubjectListResult source){
        List<BellSubjectListResult.BellsubjectlistEntity.BusslistEntity> resultList;
        // A null source or null group list yields null instead of an empty list.
        if(source == null || source.getBellsubjectlist() == null){
            resultList = null;
        }else {
            resultList = new ArrayList<>();
            for(BellSubjectListResult.BellsubjectlistEntity entity : source.getBellsubjectlist()){
                // Only groups with type 4 that have a business list contribute. Example: groups of
                // type 3, 4 and 4 give the two type-4 business lists joined in order.
                if(entity.getBusstype() == 4 && entity.getBusslist() != null){
                    resultList.addAll(entity.getBusslist());
                }
            }
        }

        return resultList;
    }

    /**
     * 获取新周推荐的铃声
     * @param callback
     * @param isShowProgress 是否显示下载框
     */
    public void getNewRings(CallBack<List<RingData>> callback, boolean isShowProgress) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();

        // Requests only 5 entries for page 1, which getMoreNewRings later recognises as the short
        // first page.
        RingHelper.getInstance(sContext).recommendList(
                userInfo == null ? "" : userInfo.userid,
                "3","1","5").subscribe(new Subscriber<RingRecommendResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onError("网络返回异常");
            }

            @Override
            public void onNext(RingRecommendResult result) {
                if (result == null) {
                    callback.onError("网络返回异常");
                } else {
                    // Replaces the shared new-week list. Any earlier pages appended by
                    // getMoreNewRings are discarded.
                    newRingList = changeRingResult(result, 3);
                    callback.onResult(newRingList);
                }
            }
        });
    }

    /**
     * 获取我已经订阅的铃声
     * @param callback 回调
     * @param isShowProgress 是否显示下载框
     */
    public void getMyRings(@NonNull CallBack<List<RingData>> callback, boolean isShowProgress) {
        // Subscribed rings need a logged-in user, because both the user id and the msisdn are
        // sent.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo == null) {
            callback.onError("用户未登录");
            return;
        }
        // Filled inside flatMap and later enriched by mergeList. It is local, so each call starts
        // empty.
        final List<RingData> myRingList = new ArrayList<>();

        RingHelper.getInstance(sContext).getMyRings(
                userInfo.getUserid(), userInfo.getMsisdn(),
                "1")
                .flatMap(new Func1<MyRingsResult, Observable<SongResBatchResult>>() {
                    @Override
                    public Observable<SongResBatchResult> call(MyRingsResult result) {
                        Observable<SongResBatchResult> songResBatch = null;
                        String ids = "";
                        // An empty or missing record list is reported as an error here rather than
                        // in the subscriber.
                        if(result == null || result.getList() == null || result.getList().size() == 0){
                            callback.onError("没有订购记录");
                        }else {
                            for(MyRingsResult.ListEntity entity : result.getList()){
                                myRingList.add(new RingData(entity));
                                // Entries without a song id are still added to the result but are
                                // left out of the detail request.
                                if(!TextUtils.isEmpty(entity.getSongid())){
                                    ids = ids + entity.getSongid() + ",";
                                }
                            }
                            // When no entry has a song id, the bare list is delivered directly and
                            // an empty observable completes the chain without onNext.
                            if(ids.isEmpty()){
                                callback.onResult(myRingList);
                                return Observable.<SongResBatchResult>empty();
                            }
                            // Strips the trailing comma. Example: "11,22," becomes "11,22".
                            ids = ids.substring(0, ids.length()-1);
                            songResBatch = SongHelper.getInstance(sContext).getSongResBatch(
                                    userInfo.getUserid(),userInfo.getMsisdn(),ids,"","1","");
                        }

                        return songResBatch;
                    }
                })
                .subscribe(new Subscriber<SongResBatchResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the raw exception message, which may be null, unlike the fixed
                        // messages used elsewhere.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(SongResBatchResult result) {
                        if (result == null) {
                            callback.onError("网络返回异常");
                        } else {
                            List<RingData> resultList = new ArrayList<>();
                            for(SongResBatchResult.ListEntity entity : result.getList()){
                                // Detail entries are tagged with bussType 9 before merging.
                                resultList.add(new RingData(entity,9));
                            }
                            // Copies singer, picture and tag details onto the matching subscribed
                            // entries and marks them liked. Entries without a match keep their
                            // original fields.
                            callback.onResult(mergeList(myRingList, resultList));
                        }
                    }
                });

    }

    /**
     * 获取更多新周内容
     * @param callback 回调
     * @param isShowProgress 是否显示下载框
     */
    public void getMoreNewRings(CallBack<List<RingData>> callback, boolean isShowProgress) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();

        // Example page choice: an empty list gives page 1 and a new list, 5 items give page 1, 25
        // give page 2, 50 give page 3, and 30 stop with the end-of-list message.
        int pageNum = 1;
        if(newRingList == null || newRingList.size() == 0){
            pageNum = 1;
            newRingList = new ArrayList<>();
        }else if(newRingList.size()>0 && newRingList.size()<PAGECOUNT){//说明第一次
            pageNum = 1;
        }else if(newRingList.size()%PAGECOUNT == 0){
            pageNum = newRingList.size()/PAGECOUNT +1;
        }else {
            callback.onError("更多炫铃请持续关注沃音乐");
            return;
        }
        // Copied into an effectively final local so the anonymous subscriber can read it.
        int finalPageNum = pageNum;
        RingHelper.getInstance(sContext).recommendList(
                userInfo == null ? "" : userInfo.userid,
                "3",""+pageNum,PAGECOUNT+"").subscribe(new Subscriber<RingRecommendResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onError("网络返回异常");
            }

            @Override
            public void onNext(RingRecommendResult result) {
                if (result == null) {
                    callback.onError("网络返回异常");
                } else {
                    // Rejects the response if, when it arrives, the list holds between 6 and 24
                    // items while a page above 1 was requested.
                    if(newRingList.size()>5 && newRingList.size()<PAGECOUNT && finalPageNum >1){
                        callback.onError("更多炫铃请持续关注沃音乐");
                        return;
                    }
                    // An empty page means there is nothing more to show.
                    if(result.getList().size() == 0){
                        callback.onError("更多炫铃请持续关注沃音乐");
                        return;
                    }
                    // A list shorter than PAGECOUNT is the 5-item first page. It is cleared so
                    // page 1 of 25 replaces it instead of repeating those entries. Example: 5
                    // items are cleared, then 25 are added.
                    if (newRingList.size()< PAGECOUNT){
                        newRingList.clear();
                    }

                    // Caps the list at four pages. Once it holds 100 or more items, no further
                    // page is added.
                    if (newRingList.size()>= PAGECOUNT*4){
                        callback.onError("更多炫铃请持续关注沃音乐");
                        return;
                    }
                    if(result.getList().size()>0){
                        // Appends to the shared list and delivers that same list object, so the
                        // caller sees later appends too.
                        newRingList.addAll(changeRingResult(result, 3));
                        callback.onResult(newRingList);
                    }
                }
            }
        });
    }

    /**
     * 分类获取铃声
     * @param type   经典邦邦  4 、乡音要素  5 、广场舞 6、一见钟情  7
     * @param callback 回调
     * @param isShowProgress 是否显示下载框
     */
    public void getSpecialRing(@NonNull int type, @NonNull CallBack<List<RingData>> callback, boolean isShowProgress) {
        // Maps type codes to request codes: 4 to "1", 5 to "2", 6 to "4", 7 to "3". Any other code
        // is rejected before any state changes.
        String requestType = "";
        if(type == 4){
            requestType = "1";
        }else if(type == 5){
            requestType = "2";
        }else if(type == 6){
            requestType = "4";
        }else if(type == 7){
            requestType = "3";
        }else {
            callback.onError("暂不支持该类型铃声");
            return;
        }
        // The map is created lazily by whichever special-ring method runs first.
        if(specialRingMap == null){
            specialRingMap = new HashMap<>();
        }
        // Any non-empty cached list is returned as is, including a shorter one stored by the
        // counted overload.
        if(specialRingMap.get(type) != null && specialRingMap.get(type).size() !=0){
            callback.onResult(specialRingMap.get(type));
            return;
        }

        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();

        RingHelper.getInstance(sContext).ringList(
                userInfo == null ? "" : userInfo.userid,
                requestType,"1",PAGECOUNT+"").subscribe(new Subscriber<RingRecommendResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onError("网络返回异常");
            }

            @Override
            public void onNext(RingRecommendResult result) {
                if (result == null) {
                    callback.onError("网络返回异常");
                } else {
                    // The list is stored under the type code and every bean gets bussType equal to
                    // that code.
                    specialRingMap.put(type, changeRingResult(result, type));
                    callback.onResult(specialRingMap.get(type));
                }
            }
        });
    }

    /**
     * 分类获取铃声
     * @param type   经典邦邦  4 、乡音要素  5 、广场舞 6、一见钟情  7、精品铃声2
     * @param callback 回调
     * @param isShowProgress 是否显示下载框
     */
    public void getSpecialRing(@NonNull int type, int num, @NonNull CallBack<List<RingData>> callback, boolean isShowProgress) {
        // A count of 0 means 10.
        if(num == 0){
            num = 10;
        }
        // Type 2 bypasses the mapping and the cache and always requests 10 entries, whatever num
        // is.
        if(type == 2 ){
            UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            RingHelper.getInstance(sContext).recommendList(
                    userInfo == null ? "" : userInfo.userid,
                    "2","1","10").subscribe(new Subscriber<RingRecommendResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    callback.onError("网络返回异常");
                }

                @Override
                public void onNext(RingRecommendResult result) {
                    if (result == null) {
                        callback.onError("网络返回异常");
                    } else {
                        callback.onResult(changeRingResult(result, 2));
                    }
                }
            });
        }else {
            String requestType = "";
            if(type == 4){
                requestType = "1";
            }else if(type == 5){
                requestType = "2";
            }else if(type == 6){
                requestType = "4";
            }else if(type == 7){
                requestType = "3";
            }else {
                callback.onError("暂不支持该类型铃声");
                return;
            }
            if(specialRingMap == null){
                specialRingMap = new HashMap<>();
            }
            // The cache is used only if it holds at least num items. Example: 25 cached with num
            // 10 returns the first 10, while 10 cached with num 25 triggers a new request.
            if(specialRingMap.get(type) != null && specialRingMap.get(type).size() >=num){
                if(specialRingMap.get(type).size() > num){
                    callback.onResult(specialRingMap.get(type).subList(0,num));
                }else {
                    callback.onResult(specialRingMap.get(type));
                }
                return;
            }

            UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            // Effectively final copy of the possibly defaulted count for the subscriber.
            int finalNum = num;
            // Requests exactly num items of page 1 and overwrites the cached list. Example: num 10
            // stores 10 items, so a later getMoreSpecialRings sees fewer than PAGECOUNT and
            // reloads page 1.
            RingHelper.getInstance(sContext).ringList(
                    userInfo == null ? "" : userInfo.userid,
                    requestType,"1",num+"").subscribe(new Subscriber<RingRecommendResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    callback.onError("网络返回异常");
                }

                @Override
                public void onNext(RingRecommendResult result) {
                    if (result == null) {
                        callback.onError("网络返回异常");
                    } else {
                        specialRingMap.put(type, changeRingResult(result, type));
                        // A server that returns more than asked is trimmed to num, but the full
                        // list stays cached.
                        if(specialRingMap.get(type).size() > finalNum){
                            callback.onResult(specialRingMap.get(type).subList(0,finalNum));
                        }else {
                            callback.onResult(specialRingMap.get(type));
                        }
                    }
                }
            });
        }

    }

    /**
     *
     * @param type   经典邦邦  4 、乡音要素  5 、广场舞 6、一见钟情  7
     * @param callback 回调
     * @param isShowProgress 是否显示下载框
     */
    public void getMoreSpecialRings(@NonNull int type, @NonNull CallBack<List<RingData>> callback, boolean isShowProgress) {
        String requestType = "";
        if(type == 4){
            requestType = "1";
        }else if(type == 5){
            requestType = "2";
        }else if(type == 6){
            requestType = "4";
        }else if(type == 7){
            requestType = "3";
        }else {
            callback.onError("暂不支持该类型铃声");
            return;
        }
        if(specialRingMap == null){
            specialRingMap = new HashMap<>();
        }

        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // Loading more requires a cached first batch. Without one, the callback gets the "第一页"
        // error and no request is made.
        if(specialRingMap.get(type) == null || specialRingMap.get(type).size() ==0){
            callback.onError("第一页");
            return;
        }
        int pageNum;
        // One-based pages: 10 items request page 1, 25 request page 2, 50 request page 3, and 40
        // stop.
        if(specialRingMap.get(type).size()>0 && specialRingMap.get(type).size()<PAGECOUNT){//说明第一次
            pageNum = 1;
        }else if(specialRingMap.get(type).size()%PAGECOUNT == 0){
            pageNum = specialRingMap.get(type).size()/PAGECOUNT +1;
        }else {
            callback.onError("更多炫铃请持续关注沃音乐");
            return;
        }

        // Stops once 300 items (twelve pages) are cached.
        if(specialRingMap.get(type) != null && specialRingMap.get(type).size()>= PAGECOUNT*12){
            callback.onError("更多炫铃请持续关注沃音乐");
            return;
        }
        RingHelper.getInstance(sContext).ringList(
                userInfo == null ? "" : userInfo.userid,
                requestType,pageNum+"",PAGECOUNT+"").subscribe(new Subscriber<RingRecommendResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onError("网络返回异常");
            }

            @Override
            public void onNext(RingRecommendResult result) {
                if (result == null) {
                    callback.onError("网络返回异常");
                } else {
                    // An empty page ends paging with the end-of-list message.
                    if(result.getList().size() == 0){
                        callback.onError("更多炫铃请持续关注沃音乐");
                        return;
                    }

                    if(result.getList().size()>0){
                        if(specialRingMap.get(type) == null){
                            specialRingMap.put(type, changeRingResult(result, type));
                        }else {
                            // A fresh copy replaces the cached list before mutation, so list
                            // objects already handed to callers are left unchanged.
                            specialRingMap.put(type, new ArrayList<>(specialRingMap.get(type)));
                            // A short first batch is cleared so the full page 1 replaces it
                            // instead of duplicating its entries.
                            if (specialRingMap.get(type).size()< PAGECOUNT){
                                specialRingMap.get(type).clear();
                            }
                            specialRingMap.get(type).addAll(changeRingResult(result, type));
                        }
                        callback.onResult(specialRingMap.get(type));
                    }
                }
            }
        });
    }

    /**
     * 获取经典邦邦铃声的前5条
     * @param callback 回调
     * @param isShowProgress 是否显示下载框
     */
    public void getFiveJokeRing(CallBack<List<RingData>> callback, boolean isShowProgress){
        // When the map is missing it is created and the code falls through to a request. When it
        // exists, a non-empty type-4 list is served from the cache.
        if(specialRingMap == null){
            specialRingMap = new HashMap<>();
        }else if(specialRingMap.get(4) != null && specialRingMap.get(4).size() !=0){
            if(specialRingMap.get(4).size() > 5){
                callback.onResult(specialRingMap.get(4).subList(0,5));
            }else {
                // subList(0, size) delivers a view of the whole cached list.
                callback.onResult(specialRingMap.get(4).subList(0,specialRingMap.get(4).size()));
            }
            return;
        }

        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();

        // Request code "1" is the one mapped from type 4. The fetched PAGECOUNT items are stored
        // under key 4, replacing that cache, and only the first five are delivered.
        RingHelper.getInstance(sContext).ringList(
                userInfo == null ? "" : userInfo.userid,
                "1","1",PAGECOUNT+"").subscribe(new Subscriber<RingRecommendResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onError("网络返回异常");
            }

            @Override
            public void onNext(RingRecommendResult result) {
                if (result == null) {
                    callback.onError("网络返回异常");
                } else {
                    specialRingMap.put(4, changeRingResult(result, 4));
                    if(specialRingMap.get(4).size()>5){
                        callback.onResult(specialRingMap.get(4).subList(0,5));
                    }else {
                        callback.onResult(specialRingMap.get(4).subList(0,specialRingMap.get(4).size()));
                    }
                }
            }
        });
    }


    /**
     * 获取榜单铃声数据
     *
     * @param callback
     */
    public void getRingBoard(CallBack<List<RingData>> callback, boolean isShowProgress) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();

        // Fetches the ring board contents from the board id held by BoardDataSource. Every entry
        // is tagged with bussType 1 and nothing is cached here.
        BoardHelper.getInstance(sContext).getBoardContentList(
                userInfo == null ? "" : userInfo.userid,
                BoardDataSource.sRingBoardId, "", "5", "0")
                .subscribe(new Subscriber<BoardContentListResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError("网络返回异常");
                    }

                    @Override
                    public void onNext(BoardContentListResult result) {
                        if (result == null) {
                            callback.onError("网络返回异常");
                        } else {
                            callback.onResult(changeRingResult(result, 1));
                        }
                    }
                });
    }

    /**
     * 获取铃声榜单信息,用于获取数量
     *
     * @param callback
     */
    public void getRingBoardInfo(@NonNull CallBack<RingBoard> callback, boolean isShowProgress) {
        // The return value is discarded, so the user info plays no part in this request.
        UserInfoHelper.getUserInfoFromDao();

        // onStart can deliver cached board data before onNext delivers fresh data, so the callback
        // may receive onResult twice.
        BoardDataSource.getInstance(sContext).getRingBoard(new ICallBack<BoardInfo>() {
                                                               @Override
                                                               public void onStart(BoardInfo boardInfo) {
                                                                   // Cached data is forwarded only when it has more
                                                                   // than three songs. A smaller cached board waits for
                                                                   // onNext.
                                                                   if (boardInfo != null && boardInfo.songlist.size() > 3) {//根据缓存数据对UI进行修改
                                                                       callback.onResult(new RingBoard(boardInfo));
                                                                   }
                                                               }

                                                               @Override
                                                               public void onNext(BoardInfo boardInfo) {
                                                                   if (boardInfo != null) {
                                                                       callback.onResult(new RingBoard(boardInfo));
                                                                   } else {
                                                                       callback.onError("数据异常");
                                                                   }
                                                               }

                                                               @Override
                                                               public void onCompleted() {
                                                               }

                                                               @Override
                                                               public void onError(Throwable e) {
                                                                   callback.onError(e.getMessage());
                                                               }
                                                           },
                false, false);

    }

    /**
     * 获取铃声榜单信息,用于获取更多
     *
     * @param callback
     */
    public void getRingBoardMoreContent(@NonNull CallBack<List<SongData>> callback, boolean isShowProgress) {
        UserInfoHelper.getUserInfoFromDao();

        // Loading more is delegated to BoardDataSource, which tracks the paging.
        BoardDataSource.getInstance(sContext).getMoreBoardContentList(BoardDataSource.sRingBoardId, new ICallBack<List<SongData>>() {
                                                                          @Override
                                                                          public void onStart(List<SongData> songDataList) {
                                                                              // Cached data is forwarded without checks, so the
                                                                              // callback may get a null or empty list here.
                                                                              callback.onResult(songDataList);
                                                                          }

                                                                          @Override
                                                                          public void onNext(List<SongData> songDataList) {
                                                                              // Fresh data must be non-empty, otherwise the
                                                                              // callback gets a data error.
                                                                              if (songDataList != null && songDataList.size() != 0) {
                                                                                  callback.onResult(songDataList);
                                                                              } else {
                                                                                  callback.onError("数据异常");
                                                                              }
                                                                          }

                                                                          @Override
                                                                          public void onCompleted() {
                                                                          }

                                                                          @Override
                                                                          public void onError(Throwable e) {
                                                                              callback.onError(e.getMessage());
                                                                          }
                                                                      },
                false);
    }

    /**
     * 将排行榜的结果转为铃声的bean
     *
     * @param result 原始结果
     * @return 转换结果
     */
    private List<RingData> changeRingResult(@NonNull BoardContentListResult result, int type) {
        // Overload for board results: one RingData per entry, tagged with the given type.
        List<RingData> rings = new ArrayList<>();
        for (BoardContentListResult.ListEntity entity : result.getList()) {
            rings.add(new RingData(entity, type));
        }

        return rings;
    }

    /**
     * 获取我喜欢的铃声
     *
     * @param callback 回调
     */
    public void getMyFavRing(CallBack<List<RingData>> callback) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo == null) {
            callback.onError("用户未登录");
            return;
        }

        final List<RingData> favList = new ArrayList<>();
        // The later paged call passes PAGECOUNT and a page number in the last two positions, so
        // this asks for up to 10000 favourites from page 0 in one request.
        UserHelper.getInstance(sContext).myFavsList(userInfo.userid,
                "5", "10000", "0")
                .flatMap(new Func1<MyFavListResult, Observable<SongResBatchResult>>() {
                    @Override
                    public Observable<SongResBatchResult> call(MyFavListResult
                                                                       result) {
                        Observable<SongResBatchResult> songResBatch = null;
                        String ids = "";
                        if (result == null || result.getSonglist() == null || result.getSonglist().size() == 0) {
                            callback.onError("没有订购记录");
                        } else {
                            for (MyFavListResult.SonglistEntity entity : result.getSonglist()) {
                                favList.add(new RingData(entity));
                                // Every song id is added, including empty ones, unlike getMyRings.
                                ids += entity.getSongid() + ",";
                            }
                            ids = ids.substring(0, ids.length() - 1);//ids不为空,所以不用判断
                            songResBatch = SongHelper.getInstance(sContext).getSongResBatch(
                                    userInfo.getUserid(), userInfo.getMsisdn(), ids, "", "0", "");
                        }

                        return songResBatch;
                    }

                })
                .subscribe(new Subscriber<SongResBatchResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError("网络异常");
                         WoLog.e(e, "炫铃收藏", "获取用户收藏列表异常");
                    }

                    @Override
                    public void onNext(SongResBatchResult result) {
                        if (result == null) {
                            callback.onError("网络返回异常");
                        } else {
                            List<RingData> resultList = new ArrayList<>();
                            for (SongResBatchResult.ListEntity entity : result.getList()) {
                                resultList.add(new RingData(entity, 10));
                            }
                            // An error is reported only when both lists are empty. If favourites
                            // exist but no details come back, the bare list is still delivered.
                            if (resultList.size() == 0 && favList.size() == 0) {
                                callback.onError("暂无收藏的铃声");
                            } else {
                                // Saved so getMoreMyFavRing can size its next page from it.
                                sMyFavList = mergeList(favList, resultList);
                                callback.onResult(sMyFavList);
                            }
                        }
                    }
                });

    }

    /**
     * For each favourite, scans the detail list and stops at the first entry whose song id
     * compares equal with == or whose song name equals the favourite's. Because both tests run at
     * each index, an earlier name match beats a later id match. Matched entries get singer,
     * picture and tag details and are marked liked. The favList object itself is changed and
     * returned.
     */
    private List<RingData> mergeList(List<RingData> favList, List<RingData> resList) {
        for (int i = 0; i < favList.size(); i++) {
            for (int j = 0; j < resList.size(); j++) {
                if (favList.get(i).songid == resList.get(j).songid) {
                    favList.get(i).singername = resList.get(j).singername;
                    favList.get(i).albumpicpath = resList.get(j).albumpicpath;
                    favList.get(i).singerpicpath = resList.get(j).singerpicpath;
                    favList.get(i).tagdesc = resList.get(j).tagdesc;
                    // A name the favourite already has is kept, and only an empty name is filled
                    // from the detail.
                    if (TextUtils.isEmpty(favList.get(i).songname)) {
                        favList.get(i).songname = resList.get(j).songname;
                    }
                    favList.get(i).setLike(true);
                    break;
                } else if (favList.get(i).songname != null && favList.get(i).songname.equals(resList.get(j).songname)) {
                    // On a name match the favourite also adopts the detail's song id.
                    favList.get(i).songid = resList.get(j).songid;
                    favList.get(i).singername = resList.get(j).singername;
                    favList.get(i).albumpicpath = resList.get(j).albumpicpath;
                    favList.get(i).singerpicpath = resList.get(j).singerpicpath;
                    favList.get(i).tagdesc = resList.get(j).tagdesc;
                    favList.get(i).setLike(true);
                    break;
                }
            }
        }
        return favList;
    }

    /**
     * 加载更多我喜欢的铃声
     *
     * @param callback 回调
     */
    public void getMoreMyFavRing(CallBack<List<RingData>> callback) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo == null) {
            callback.onError("用户未登录");
            return;
        }
        // Paging needs a list loaded first by getMyFavRing.
        if (sMyFavList == null || sMyFavList.size() == 0) {
            callback.onError("第一页");
            return;
        }

        int pageNum;
        // Zero-based pages, unlike the one-based paging above. 10 items give page 0, 25 give page
        // 1, 50 give page 2, and 30 stop.
        if (sMyFavList.size() > 0 && sMyFavList.size() < PAGECOUNT) {//说明第一次
            pageNum = 0;
        } else if (sMyFavList.size() % PAGECOUNT == 0) {
            pageNum = sMyFavList.size() / PAGECOUNT;
        } else {
            callback.onError("更多炫铃请持续关注沃音乐");
            return;
        }

        // Fresh list for this page only. It is merged with the details and then appended to
        // sMyFavList.
        final List<RingData> favList = new ArrayList<>();
        UserHelper.getInstance(sContext).myFavsList(userInfo.userid,
                "5", PAGECOUNT + "", pageNum + "")
                .flatMap(new Func1<MyFavListResult, Observable<SongResBatchResult>>() {
                    @Override
                    public Observable<SongResBatchResult> call(MyFavListResult
                                                                       result) {
                        Observable<SongResBatchResult> songResBatch = null;
                        String ids = "";
                        if (result == null || result.getSonglist() == null || result.getSonglist().size() == 0) {
                            callback.onError("没有订购记录");
                        } else {
                            for (MyFavListResult.SonglistEntity entity : result.getSonglist()) {
                                favList.add(new RingData(entity));
                                ids += entity.getSongid() + ",";
                            }
                            ids = ids.substring(0, ids.length() - 1);//ids不为空,所以不用判断
                            songResBatch = SongHelper.getInstance(sContext).getSongResBatch(
                                    userInfo.getUserid(), userInfo.getMsisdn(), ids, "", "2", "");
                        }
                        return songResBatch;
                    }
                })
                .subscribe(new Subscriber<SongResBatchResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError("网络异常");
                         WoLog.e(e, "炫铃收藏", "获取用户收藏列表异常");
                    }

                    @Override
                    public void onNext(SongResBatchResult result) {
                        if (result == null) {
                            callback.onError("网络返回异常");
                        } else {
                            List<RingData> resultList = new ArrayList<>();
                            for (SongResBatchResult.ListEntity entity : result.getList()) {
                                resultList.add(new RingData(entity, 10));
                            }
                            if (resultList.size() == 0) {
                                callback.onError("暂无更多收藏的铃声");
                            } else {
                                // A list shorter than PAGECOUNT is cleared so page 0 replaces it
                                // instead of repeating entries.
                                if (sMyFavList.size() < PAGECOUNT) {//说明第一次
                                    sMyFavList.clear();
                                }
                                // Appends to the shared list in place and delivers it, so earlier
                                // holders of sMyFavList see the new entries.
                                sMyFavList.addAll(mergeList(favList, resultList));
                                callback.onResult(sMyFavList);
                            }
                        }
                    }
                });
    }

    /**
     * Holder for the cached board list. Its field is static, so every CacheData instance shares
     * one list.
     */
    private static class CacheData {
        static List<RingBoard> sRingBoardList;

        /**
         * Constructing the holder resets the shared board list to empty, which drops any cached
         * boards.
         */
        public CacheData() {
            sRingBoardList = new ArrayList<>();
        }
    }

    /**
     * Assigned only in getInstance, so it is null until the singleton has been requested.
     */
    private static CacheData sCacheData;
}
