/* Part of the replacement music server (see MusicServer): the older app's main screen and browsing (version, client activities, messages and their pushes, favourites check, albums, shares, feedback, the web app's pages, the search service's pictures). */
package com.mivarix.musicserver;

import static com.mivarix.musicserver.LegacyApi.APP_SECRET;
import static com.mivarix.musicserver.LegacyApi.ORDER;
import static com.mivarix.musicserver.LegacyApi.V3;
import static com.mivarix.musicserver.LegacyApi.V5;
import static com.mivarix.musicserver.LegacyApi.add;
import static com.mivarix.musicserver.LegacyApi.map;
import static com.mivarix.musicserver.LegacyApi.num;
import static com.mivarix.musicserver.LegacyApi.page;
import static com.mivarix.musicserver.LegacyApi.song;
import static com.mivarix.musicserver.LegacyApi.songEntry;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Data: legacy.json (legacyVersion, legacyActivities, legacyMessages, legacyAlbums); a user's read
 * and deleted messages, pushes and feedback live in server.state. The signed-in user is the
 * request's Userid header, as the older app sends it. A message's typeid is the message centre's
 * kind (1 subject page, 2 song menu, 3 board, 4 album, 5 song, 6 VIP, 7 ring page, 8 link).
 */
final class LegacyMainApi {
    /** The pictures the search service names by path (picHost + "/name.png"). */
    private static final String[] PICTURES = {"legacy_singer.png", "legacy_cover.png", "legacy_board.png"};

    private LegacyMainApi() {
    }

    static void register(MusicServer server) {
        // --- the version check: an update is offered when the app is older than the newest ---
        add(server, V5 + "client/version.do", APP_SECRET, request -> {
            Map<String, Object> version = server.gson.fromJson(server.data.get("legacyVersion"), Map.class);
            long current = request.intParam("currentversion", 0);
            String need = current >= num(version.get("versioncode")) ? "0" : current < num(version.get("forcebelow")) ? "2" : "1";
            return Result.ok().with("needupdate", need).with("updateversion", version.get("versionname"))
                    .with("updateinfo", version.get("updateinfo")).with("downloadurl", StartApi.address(server, "apk/latest.apk"));
        });

        // --- client activities (the drawer's picture, the new user's offer), by kind ---
        add(server, V5 + "clientactivity/list.do", APP_SECRET, request -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> activity : server.list("legacyActivities")) {
                if (String.valueOf(activity.get("type")).equals(request.param("type"))) {
                    list.add(map("typeid", activity.get("typeid"), "busidata", activity.get("busidata"),
                            "bgurl", StartApi.address(server, String.valueOf(activity.get("img")))));
                }
            }
            return Result.ok().with("list", page(list, request, true));
        });

        // --- the user's messages: listed newest first with the unread count, read, deleted, pushed ---
        add(server, V5 + "my/msg.do", APP_SECRET, request -> {
            String userid = request.header("Userid");
            if (LegacyApi.userById(server, userid) == null) return Result.error("402", "请先登录");
            List<Object> list = new ArrayList<>();
            int unread = 0;
            for (Map<String, Object> message : messages(server, userid)) {
                boolean read = read(server, userid).contains(String.valueOf(message.get("id")));
                if (!read) unread++;
                list.add(map("id", String.valueOf(message.get("id")), "title", message.get("title"), "content", message.get("content"),
                        "createdate", millis(message.get("createdate")), "typeid", message.get("typeid"), "bizdata", message.get("bizdata"),
                        "isread", read ? 1 : 0));
            }
            return Result.ok().with("resultcount", list.size()).with("unreadcount", unread).with("list", page(list, request, false));
        });
        add(server, V5 + "my/msgoper.do", APP_SECRET, request -> {
            String userid = request.header("Userid");
            if (LegacyApi.userById(server, userid) == null) return Result.error("402", "请先登录");
            String id = request.param("id", "");
            if ("2".equals(request.param("type"))) {
                deleted(server, userid).add(id);
            } else {
                read(server, userid).add(id);
            }
            return Result.ok();
        });
        // a push numbers the kinds one above the message centre (song menu 3, album 5, song 6), a link 10, none 0
        add(server, V3 + "client/push.do", APP_SECRET, request -> {
            for (Map<String, Object> message : server.list("legacyMessages")) {
                if (String.valueOf(message.get("id")).equals(request.param("msgid"))) {
                    LegacyApi.logs(server, "legacy.pushes").add(map("msgid", request.param("msgid"), "mode", request.param("mode", "")));
                    String type = String.valueOf(message.get("typeid"));
                    type = type.equals("8") ? "10" : type.matches("[1-7]") ? String.valueOf(num(type) + 1) : "0";
                    return Result.ok().with("list", java.util.Collections.singletonList(map("id", num(message.get("id")),
                            "title", message.get("title"), "content", message.get("content"), "typeid", type,
                            "bizdata", message.get("bizdata"), "releasetime", message.get("createdate"))));
                }
            }
            return Result.error("201", "消息不存在");
        });

        // --- whether the user keeps a song (1), album (2) or song menu (3) among the favourites ---
        add(server, V5 + "my/checkfav.do", APP_SECRET, request -> {
            String userid = request.header("Userid");
            boolean fav = false;
            if (userid != null) {
                for (Map<String, Object> f : LegacyApi.favourites(server, userid)) {
                    fav |= f.get("objid").equals(request.param("objid")) && f.get("objtype").equals(request.param("objtype"));
                }
            }
            return Result.ok().with("favflag", fav ? 1 : 0).with("favnum", fav ? 1 : 0);
        });

        // --- albums: their songs; the albums bought (never any: nothing is sold here) ---
        add(server, V3 + "album/info.do", APP_SECRET, request -> {
            for (Map<String, Object> album : server.list("legacyAlbums")) {
                if (String.valueOf(num(album.get("albumid"))).equals(request.param("albumid"))) {
                    List<Object> songs = new ArrayList<>();
                    for (Object id : (List<?>) album.get("songids")) songs.add(songEntry(server, song(server, String.valueOf(num(id)), null), "songname"));
                    return Result.ok().with("albuminfo", map("albumid", num(album.get("albumid")), "albumname", album.get("albumname"),
                            "singername", album.get("singername"), "singerid", num(album.get("singerid")), "albumdesc", album.get("albumdesc"),
                            "publishtime", album.get("publishtime"), "picurl", StartApi.address(server, "legacy_cover.png"),
                            "songcount", songs.size(), "songlist", page(songs, request, false)));
                }
            }
            return Result.error("201", "专辑不存在");
        });
        add(server, V5 + "album/myalbums.do", APP_SECRET, request -> Result.ok().with("list", new ArrayList<>()));

        // --- the share message of a song (tagtype 1001) or ring (1002) ---
        add(server, V3 + "sh/gres.do", APP_SECRET, request -> {
            Map<String, Object> s = song(server, request.param("tagobj"), null);
            if (s == null) s = song(server, null, request.param("tagobj"));
            if (s == null) return Result.error("201", "资源不存在");
            String base = System.getProperty(MusicServer.PROPERTY);
            return Result.ok().with("fileurl", base + "/interface/file?songid=" + num(s.get("songid")) + "&type=1&quatype=1")
                    .with("picurl", StartApi.address(server, String.valueOf(s.get("pic"))))
                    .with("surl", base + "/" + ORDER + "share.html?songid=" + num(s.get("songid")));
        });

        // --- feedback: kept for whoever looks; an empty text is refused ---
        add(server, V5 + "client/feedback.do", APP_SECRET, request -> {
            if (request.param("adviceinfo", "").trim().isEmpty()) return Result.error("301", "请输入反馈内容");
            LegacyApi.logs(server, "legacy.feedback").add(map("userid", request.header("Userid"), "type", request.param("type"),
                    "contact", request.param("contact", ""), "adviceinfo", request.param("adviceinfo")));
            return Result.ok().with("resultmsg", "感谢您的反馈");
        });

        // --- the web app (recommend page, subjects, help, VIP) and the shared pages ---
        MusicServer.Endpoint page = request -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>沃音乐</title></head>"
                + "<body><div id=\"app\"></div></body></html>";
        server.add(ORDER + "woapp600/index.html", false, page);
        server.add(ORDER + "share.html", false, page);

        // --- the search service's pictures ---
        for (String picture : PICTURES) server.add("picture/" + picture, false, request -> StartApi.image(picture));
    }

    /** The data's date ("yyyy-MM-dd HH:mm:ss", this machine's time) in epoch milliseconds, as the message centre reads it. */
    private static String millis(Object date) {
        return String.valueOf(LocalDateTime.parse(String.valueOf(date).replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** The user's messages (their own and those for everyone), newest first, less the deleted ones. */
    private static List<Map<String, Object>> messages(MusicServer server, String userid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> message : server.list("legacyMessages")) {
            Object to = message.get("userid");
            if ((to == null || to.equals(userid)) && !deleted(server, userid).contains(String.valueOf(message.get("id")))) {
                list.add(message);
            }
        }
        list.sort((a, b) -> String.valueOf(b.get("createdate")).compareTo(String.valueOf(a.get("createdate"))));
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<String> read(MusicServer server, String userid) {
        return (List<String>) server.state.computeIfAbsent("legacy.read." + userid, key -> new CopyOnWriteArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static List<String> deleted(MusicServer server, String userid) {
        return (List<String>) server.state.computeIfAbsent("legacy.deleted." + userid, key -> new CopyOnWriteArrayList<>());
    }
}
