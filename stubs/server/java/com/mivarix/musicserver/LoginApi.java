/* Part of the replacement music server (see MusicServer): sign-in by SMS code, third-party accounts, phone binding. */
package com.mivarix.musicserver;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users live in memory (state "users": userid -> profile). An SMS code is six random digits
 * kept per number until it is used; the text the server "sends" can be read back at sms/outbox,
 * which stands for the phone receiving it. A login with a number creates its user on first use.
 * Third-party logins (WeChat, QQ, Weibo) create a user without a number, who binds one later. The
 * carrier's one-key service is not available here: no one-key token is ever issued.
 */
final class LoginApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    static final String[] UNICOM_PREFIXES = {"130", "131", "132", "145", "155", "156", "166", "175", "176", "185", "186"};

    private LoginApi() {
    }

    static void register(MusicServer server) {
        server.add("v3/login/getsmscode.do", true, request -> {
            String msisdn = request.param("msisdn", "");
            if (!msisdn.matches("1\\d{10}")) return Result.error("201", "请输入正确的手机号码");
            sendCode(server, msisdn);
            return Result.ok().with("resultmsg", "验证码已发送");
        });
        // what the phone with this number received last
        server.add("sms/outbox", false, request -> {
            String text = outbox(server).get(request.param("msisdn", ""));
            return text == null ? Result.error("404", "no message") : Result.ok().with("text", text);
        });
        // code, nickname, headimg and deviceToken come after the validatecode and are not signed
        server.add("v5/login/login.do", true, request -> {
            String type = request.param("type", "0");
            Map<String, Object> user;
            if (type.equals("0")) {
                String msisdn = request.param("msisdn", "");
                if (!useCode(server, msisdn, request.param("code"))) return Result.error("301", "验证码错误");
                user = userByMsisdn(server, msisdn, true);
            } else {
                String openid = request.param("openid", "");
                if (openid.isEmpty() || !type.matches("[123]")) return Result.error("302", "登录方式不支持");
                user = userByOpenid(server, type, openid, request.param("nickname"), request.param("headimg"));
            }
            server.state.put("loginMsisdn", String.valueOf(user.getOrDefault("msisdn", "")));
            return Result.ok().with("userbaseinfo", user);
        });
        server.add("v5/login/quicklogin.do", true, request -> {
            return Result.error("303", "本机号码一键登录不可用");
        });
        // the carrier's token service (OneKeyLogin): not available here
        server.add("openapi/auth/accessToken.do", false, request ->
                "{\"result\":1,\"msg\":\"本机号码一键登录不可用\"}");
        // WeChat's user info for an authorisation code: no code is ever issued here
        server.add("wowebapp/wx/getuserinfo.do", false, request -> Result.error("304", "微信授权无效"));
        server.add("v5/login/msisdnbind.do", true, request -> {
            String msisdn = request.param("msisdn", "");
            if (!useCode(server, msisdn, request.param("code"))) return Result.error("301", "验证码错误");
            Map<String, Object> user = null;
            for (Map<String, Object> candidate : users(server).values()) {
                if (request.param("openid", "").equals(candidate.get("openid"))
                        && request.param("type", "").equals(candidate.get("type"))) {
                    user = candidate;
                }
            }
            if (user == null) return Result.error("401", "用户不存在");
            if (userByMsisdn(server, msisdn, false) != null) return Result.error("305", "该手机号已绑定其他账号");
            user.put("msisdn", msisdn);
            return Result.ok().with("resultmsg", "绑定成功").with("userbaseinfo", user);
        });
        server.add("v3/login/logout.do", true, request -> {
            server.state.remove("loginMsisdn");
            return Result.ok().with("resultmsg", "已退出登录");
        });
    }

    /** Sends the number a fresh code (both apps' logins ask for it here): kept for the check, its text put in the outbox. */
    static void sendCode(MusicServer server, String msisdn) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes(server).put(msisdn, code);
        outbox(server).put(msisdn, "【音乐】您的验证码是" + code + "，5分钟内有效，请勿泄露。");
    }

    /** True when the code is the one last sent to the number; a code is good for one use. */
    static boolean useCode(MusicServer server, String msisdn, String code) {
        return code != null && codes(server).remove(msisdn, code);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> users(MusicServer server) {
        return (Map<String, Map<String, Object>>) server.state.computeIfAbsent("users", k -> new ConcurrentHashMap<>());
    }

    /** The user known by the userid header (set by the app once someone is logged in), or null. */
    static Map<String, Object> currentUser(MusicServer server, MusicServer.Request request) {
        String userid = request.param("userid", request.header("userid"));
        return userid == null ? null : users(server).get(userid);
    }

    private static Map<String, Object> userByMsisdn(MusicServer server, String msisdn, boolean create) {
        for (Map<String, Object> user : users(server).values()) {
            if (msisdn.equals(user.get("msisdn"))) return user;
        }
        if (!create) return null;
        Map<String, Object> user = newUser("u" + msisdn, "0");
        user.put("msisdn", msisdn);
        user.put("nickname", "用户" + msisdn.substring(msisdn.length() - 4));
        users(server).put((String) user.get("userid"), user);
        return user;
    }

    private static Map<String, Object> userByOpenid(MusicServer server, String type, String openid, String nickname, String headimg) {
        for (Map<String, Object> user : users(server).values()) {
            if (openid.equals(user.get("openid")) && type.equals(user.get("type"))) return user;
        }
        Map<String, Object> user = newUser("u" + type + Integer.toHexString(openid.hashCode()), type);
        user.put("openid", openid);
        user.put("nickname", nickname == null ? "用户" : nickname);
        if (headimg != null) user.put("headimg", headimg);
        users(server).put((String) user.get("userid"), user);
        return user;
    }

    private static Map<String, Object> newUser(String userid, String type) {
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("userid", userid);
        user.put("type", type);
        user.put("userstatus", "0");
        // nobody is a member or has the ring-back service: ordering is never granted here
        user.put("vipstatus", "0");
        user.put("ringstatus", "0");
        user.put("optcode", "0");
        user.put("isiospay", "0");
        return user;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> codes(MusicServer server) {
        return (Map<String, String>) server.state.computeIfAbsent("login.codes", k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> outbox(MusicServer server) {
        return (Map<String, String>) server.state.computeIfAbsent("login.outbox", k -> new ConcurrentHashMap<>());
    }
}
