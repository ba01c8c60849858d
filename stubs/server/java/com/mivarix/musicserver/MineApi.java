/* Part of the replacement music server (see MusicServer): the user's profile, membership, messages and feedback. */
package com.mivarix.musicserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Profiles are the users of LoginApi; an uploaded head picture is kept in memory and served at
 * uc/headpic. Every user gets the messages of the data file (mine.json "messages"), newest first,
 * with their own read and deleted marks. Nobody is a member: membership answers unpaid.
 */
final class MineApi {
    private MineApi() {
    }

    static void register(MusicServer server) {
        server.add("v5/uc/getuserinfo.do", true, request -> {
            Map<String, Object> user = LoginApi.users(server).get(request.param("userid", ""));
            return user == null ? Result.error("401", "用户不存在") : Result.ok().with("userbaseinfo", user);
        });
        server.add("v5/uc/editinfo.do", true, request -> {
            Map<String, Object> user = LoginApi.users(server).get(request.param("userid", ""));
            if (user == null) return Result.error("401", "用户不存在");
            String nickname = request.param("nickname");
            if (nickname != null && (nickname.trim().isEmpty() || nickname.length() > 20)) {
                return Result.error("402", "昵称长度应为1到20个字");
            }
            String birthday = request.param("birthday");
            if (birthday != null && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) return Result.error("403", "生日格式错误");
            for (String field : new String[]{"nickname", "gender", "birthday", "address"}) {
                String value = request.param(field);
                if (value != null && !value.isEmpty()) user.put(field, value);
            }
            return Result.ok().with("resultmsg", "修改成功").with("userbaseinfo", user);
        });
        // multipart: userid, appid, validatecode, then the picture as "contractfile"
        server.add("v5/uc/uploadheadpic.do", false, request -> {
            Map<String, byte[]> parts = multipart(request);
            Map<String, String> signed = new java.util.LinkedHashMap<>();
            for (String name : new String[]{"userid", "appid", "validatecode"}) {
                signed.put(name, parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8) : null);
            }
            if (!Signing.isValid(signed)) return Result.error("100", "validatecode error");
            Map<String, Object> user = LoginApi.users(server).get(signed.get("userid"));
            if (user == null) return Result.error("401", "用户不存在");
            byte[] picture = parts.get("contractfile");
            if (picture == null || picture.length == 0) return Result.error("404", "请选择头像图片");
            heads(server).put(signed.get("userid"), picture);
            int version = heads(server).size() + picture.length;
            user.put("headimg", System.getProperty(MusicServer.PROPERTY) + "/uc/headpic?userid=" + signed.get("userid") + "&v=" + version);
            return Result.ok().with("resultmsg", "上传成功");
        });
        server.add("uc/headpic", false, request -> heads(server).get(request.param("userid", "")));
        server.add("v5/uc/getmemberinfo.do", true, request -> {
            if (LoginApi.users(server).get(request.param("userid", "")) == null) return Result.error("401", "请先登录");
            return Result.ok().with("memberinfos", new ArrayList<>()).with("permissions", new ArrayList<>());
        });
        server.add("v5/my/checkvip.do", true, request -> Result.ok().with("vipstatus", "0"));
        server.add("v5/my/checkvip3.do", true, request -> Result.ok().with("vipstatus", "0"));
        // pagenum counts from 0
        server.add("v5/my/msg.do", true, request -> {
            Map<String, Object> user = LoginApi.currentUser(server, request);
            if (user == null) return Result.error("401", "请先登录");
            String userid = (String) user.get("userid");
            List<Map<String, Object>> messages = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Map<String, Object> row : server.list("messages")) {
                String id = String.valueOf(((Number) row.get("id")).intValue());
                if (marks(server, "deleted", userid).contains(id)) continue;
                row.put("id", id);
                row.put("createdate", String.valueOf(now - ((Number) row.remove("age")).longValue()));
                row.put("isread", marks(server, "read", userid).contains(id) ? 1 : 0);
                messages.add(row);
            }
            int count = Math.max(1, request.intParam("pagecount", 10));
            int from = Math.max(0, request.intParam("pagenum", 0)) * count;
            List<Map<String, Object>> page = new ArrayList<>(from >= messages.size() ? new ArrayList<>()
                    : messages.subList(from, Math.min(messages.size(), from + count)));
            return Result.ok().with("resultcount", messages.size()).with("list", page);
        });
        // type 1 marks the message read, type 2 deletes it
        server.add("v5/my/msgoper.do", true, request -> {
            Map<String, Object> user = LoginApi.currentUser(server, request);
            if (user == null) return Result.error("401", "请先登录");
            String id = request.param("id", "");
            boolean known = false;
            for (Map<String, Object> row : server.list("messages")) {
                known |= id.equals(String.valueOf(((Number) row.get("id")).intValue()));
            }
            if (!known) return Result.error("404", "消息不存在");
            String type = request.param("type", "");
            if (!type.equals("1") && !type.equals("2")) return Result.error("405", "不支持的操作");
            marks(server, type.equals("1") ? "read" : "deleted", (String) user.get("userid")).add(id);
            return Result.ok().with("resultmsg", type.equals("1") ? "已读" : "删除成功");
        });
        server.add("v5/client/feedback.do", true, request -> {
            String advice = request.param("adviceinfo", "").trim();
            String contact = request.param("contact", "").trim();
            if (advice.isEmpty()) return Result.error("406", "请输入您的意见反馈");
            if (contact.isEmpty()) return Result.error("407", "请输入您的联系方式");
            feedback(server).add(contact + ": " + advice);
            return Result.ok().with("resultmsg", "提交成功，感谢您的反馈");
        });
        server.add("v5/my/cancel.do", true, request -> {
            Map<String, Object> user = LoginApi.users(server).remove(request.param("userid", ""));
            if (user == null) return Result.error("401", "用户不存在");
            heads(server).remove(request.param("userid"));
            server.state.remove("loginMsisdn");
            return Result.ok().with("resultmsg", "账号已注销");
        });
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(MusicServer.Request request) {
        Map<String, byte[]> parts = new ConcurrentHashMap<>();
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int from = headersEnd + 4;
                byte[] value = new byte[Math.max(0, next - 2 - from)];
                System.arraycopy(body, from, value, 0, value.length);
                parts.put(name, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> marks(MusicServer server, String kind, String userid) {
        Map<String, Set<String>> all = (Map<String, Set<String>>) server.state.computeIfAbsent("mine." + kind, k -> new ConcurrentHashMap<>());
        return all.computeIfAbsent(userid, k -> ConcurrentHashMap.newKeySet());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, byte[]> heads(MusicServer server) {
        return (Map<String, byte[]>) server.state.computeIfAbsent("mine.heads", k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static List<String> feedback(MusicServer server) {
        return (List<String>) server.state.computeIfAbsent("mine.feedback", k -> new CopyOnWriteArrayList<>());
    }
}
