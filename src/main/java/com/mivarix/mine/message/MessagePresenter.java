/*
 * Loads the signed-in user's messages page by page into one accumulated list and keeps the total
 * the server reports. After each change it pushes the whole list to the view. getRefreshMsg resets
 * the list and total and loads the first page, and it must run before getMoreMsgList, msgDel or
 * msgOperRead because mDatas is null until then. A delete removes an entry only after the server
 * returns "000". A tap toggles a message's expanded flag and, when an unread message opens,
 * reports it read and sets the flag once the server confirms.
 */
package com.mivarix.mine.message;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyMsgListResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;

public class MessagePresenter implements MessageContract.MessagePresenter {

    private Context context;
    private MessageContract.MessageView messageeView;
    private List<MyMsgListResult.ListEntity> mDatas;
    /**
     * The total from the last response; 0 means it is not yet known, so the end-of-list check is
     * skipped.
     */
    private int totalMsg = 0;
    /**
     * Page size sent with each request; it is also the divisor for the page index.
     */
    private static final int PAGECOUNT = 20;

    public MessagePresenter(
            @NonNull MessageContract.MessageView messageView,
            Context context) {
        this.messageeView = messageView;
        this.context = context;
        this.messageeView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getMoreMsgList() {
        // Stops once the list holds the server total, e.g. 40 listed of 40.
        if (totalMsg != 0 && mDatas.size() == totalMsg) {
            messageeView.noMoreMsg();
            return;
        }

        // The page index comes from the count already listed: 45 messages give 45 / 20 = 2, and an
        // empty list gives 0.
        int pageNum = mDatas.size() / PAGECOUNT;
        final UserInfo info = UserInfoHelper.getUserInfoFromDao();
        // Without a stored user the view gets null, which it shows as an empty list, and no
        // request is made.
        if (info == null) {
            messageeView.setPushMsg(null);
            return;
        }
        UserHelper.getInstance(context).myMsgList(info != null ? info.userid : "", PAGECOUNT + "", pageNum + "")
                .subscribe(new Subscriber<MyMsgListResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        messageeView.netWorkError();
                    }

                    @Override
                    public void onNext(MyMsgListResult myMsgListResult) {
                        if (myMsgListResult != null) {
                            List<MyMsgListResult.ListEntity> resultList = myMsgListResult.getList();
                            // After a delete the page index can point at a page already loaded,
                            // so only messages not yet listed are appended.
                            Set<String> listedIds = new HashSet<>();
                            for (MyMsgListResult.ListEntity data : mDatas) {
                                listedIds.add(data.getId());
                            }
                            for (MyMsgListResult.ListEntity entity : resultList) {
                                // Set.add returns false for an id already present, so duplicates
                                // within the same page are dropped as well.
                                if (listedIds.add(entity.getId())) {
                                    mDatas.add(entity);
                                }
                            }
                            // The total is replaced by every response, so the next end-of-list
                            // check uses the latest count.
                            totalMsg = myMsgListResult.getResultcount();
                            messageeView.setPushMsg(mDatas);
                        }
                    }
                });
    }

    @Override
    public void getRefreshMsg() {
        mDatas = new ArrayList<MyMsgListResult.ListEntity>();
        totalMsg = 0;
        getMoreMsgList();
    }

    @Override
    public void msgDel(@NonNull final String id) {
        UserInfo info = UserInfoHelper.getUserInfoFromDao();
        // Operation code "2" is sent for deletion, and msgOperRead sends "1" for reading.
        UserHelper.getInstance(context).msgOper(info != null ? info.userid : "", "2", id)
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "抱歉，删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResult o) {
                        // Only result code "000" counts as success; any other code shows the
                        // failure toast and leaves the list as it is.
                        if (o.getResultcode().equals("000")) {
                            Toast.makeText(context, "消息已删除", Toast.LENGTH_SHORT).show();
                            for (MyMsgListResult.ListEntity delData : mDatas) {
                                if (delData.getId().equals(id)) {
                                    // The loop breaks right after the removal, so the for-each
                                    // never advances over the changed list.
                                    mDatas.remove(delData);
                                    messageeView.setPushMsg(mDatas);
                                    break;
                                }
                            }

                        } else {
                            Toast.makeText(context, "抱歉，删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void msgOperRead(@NonNull final String id) {

        // An expanded message collapses without a request. A collapsed one expands and stops there
        // if it is already read. Only an unread message being expanded, or an id not in the list,
        // goes on to the read request.
        for (MyMsgListResult.ListEntity readData : mDatas) {
            if (readData.getId().equals(id)) {
                if (readData.getIsExpand() == 1) {
                    readData.setIsExpand(0);
                    messageeView.setPushMsg(mDatas);
                    return;
                } else {
                    readData.setIsExpand(1);
                    messageeView.setPushMsg(mDatas);
                    if (readData.getIsread() == 1) {//如果已读则不请求已读接口
                        return;
                    }
                }
                break;
            }
        }
        // The user id falls back to an empty string when no user is stored.
        final UserInfo info = UserInfoHelper.getUserInfoFromDao();
        UserHelper.getInstance(context).msgOper(info != null ? info.userid : "", "1", id)
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed read request leaves the flag and the view unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResult o) {
                        if (o.getResultcode().equals("000")) {
                            for (MyMsgListResult.ListEntity readData : mDatas) {
                                if (readData.getId().equals(id)) {
                                    // The read flag is set only after the server confirms with
                                    // "000".
                                    readData.setIsread(1);
                                    messageeView.setPushMsg(mDatas);
                                    break;
                                }
                            }
                        }
                    }
                });
    }

}
