/*
 * Maps numeric result codes to fixed user-facing messages. getValue turns a code into its
 * constant, and getErrorMsg returns the text to show.
 */
package com.mivarix.common.bean;

/**
 * 错误码
 * 标记当前服务端返回的错误码类型
 *
 */
public enum ErrorCode {

    /**
     * Returned by getValue for every code it does not list, including -1 itself and values like
     * 500.
     */
    ERROR_DEFAULT(-1,"请求失败，请重试"),
    ERROR_200(200,"当前用户是会员用户"),
    ERROR_210(210,"开通/退订炫铃功能失败，请拨打当地10010咨询"),
    ERROR_211(211,"您的今天的开户次数已超过系统限制，请24小时后重试"),
    ERROR_212(212,"扣费失败，请拨打10010咨询"),
    ERROR_213(213,"失败!您已是集团用户，请拨打当地10010咨询"),
    ERROR_220(220,"您的订购炫铃申请未通过，请拨打10010咨询。"),
    ERROR_221(221,"您已订购同类产品，无需重复订购"),
    ERROR_230(230,"您的订购炫铃申请未通过，请拨打10010咨询。"),
    ERROR_231(231,"该铃音不存在或已过期，请尝试订购其他铃音"),
    ERROR_232(232,"您已经订购过该铃音"),
    ERROR_233(233,"您的个人铃音库已满"),
    ERROR_240(240,"默认炫铃设置失败，请拨打4000123456咨询满"),
    ERROR_241(241,"您的请求已受理，24小时内生效"),
    ERROR_9999(9999,"系统暂忙，请稍后再试");

    /**
     * Both initializers are overwritten by the constructor for every constant.
     */
    private int mCode = -1;
    private String mContent = "";

    ErrorCode(int code, String content) {
        mCode = code;
        mContent = content;
    }

    /**
     * Uses an explicit switch instead of searching values(), so a new constant added without a
     * matching case still maps its code to ERROR_DEFAULT. For example, getValue(232) gives
     * ERROR_232, while getValue(234) gives ERROR_DEFAULT and its generic retry message.
     */
    public static ErrorCode getValue(int errorCode) {
        ErrorCode ret = ERROR_DEFAULT;
        switch (errorCode) {
            case 200:
                ret = ERROR_200;
                break;
            case 210:
                ret = ERROR_210;
                break;
            case 211:
                ret = ERROR_211;
                break;
            case 212:
                ret = ERROR_212;
                break;
            case 213:
                ret = ERROR_213;
                break;
            case 220:
                ret = ERROR_220;
                break;
            case 221:
                ret = ERROR_221;
                break;
            case 230:
                ret = ERROR_230;
                break;
            case 231:
                ret = ERROR_231;
                break;
            case 232:
                ret = ERROR_232;
                break;
            case 233:
                ret = ERROR_233;
                break;
            case 240:
                ret = ERROR_240;
                break;
            case 241:
                ret = ERROR_241;
                break;
            case 9999:
                ret = ERROR_9999;
                break;
        }
        return ret;
    }

    public String getErrorMsg() {
        return mContent;
    }
}
