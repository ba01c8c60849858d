/* Stand-in for the WeChat SDK's JumpToBizProfile (not in the served wechat-sdk-android-without-mta 6.8.0): only what this app calls. */
package com.tencent.mm.opensdk.modelbiz;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Opening an official account's profile in WeChat. */
public class JumpToBizProfile {
    public static final int JUMP_NORMAL_PROFILE = 0;
    /** The request's command type (the SDK's number for "jump to biz profile"). */
    private static final int TYPE = 7;

    private JumpToBizProfile() {
    }

    public static class Req extends BaseReq {
        public String toUserName;
        public String extMsg;
        public int profileType = JUMP_NORMAL_PROFILE;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public boolean checkArgs() {
            return !TextUtils.isEmpty(toUserName);
        }
    }
}
