/* Part of the replacement music server (see MusicServer): the users' favourites, kept in memory. */
package com.mivarix.musicserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Favourites of the user the userid header names, by object type (1 song, 2 song list, 3 album,
 * 4 singer, 6 video, ...) and object id, in the order added. Every endpoint needs a user.
 */
final class FavouritesApi {
    /** Code answered to a request that needs a signed-in user and has none. */
    static final String NOT_LOGGED_IN = "301";

    private FavouritesApi() {
    }

    static void register(MusicServer server) {
        // favourite (opertype 1) or drop (2) one object
        server.add("v5/my/favoper.do", true, request -> {
            String user = user(request);
            if (user == null) return Result.error(NOT_LOGGED_IN, "请先登录");
            String id = request.param("objid");
            if (id == null || id.isEmpty()) return Result.error("101", "参数错误");
            Map<String, Map<String, Object>> favs = favs(server, user, request.param("objtype", "1"));
            if ("2".equals(request.param("opertype"))) {
                return favs.remove(id) != null ? Result.ok().with("resultmsg", "已取消收藏") : Result.error("404", "未收藏");
            }
            favs.remove(id);
            favs.put(id, entry(server, request.param("objtype", "1"), id,
                    request.param("objname", ""), request.param("singername", "")));
            return Result.ok().with("resultmsg", "收藏成功");
        });
        // the same for a list of objects of one type, given as JSON [{objid, objname, singername}]
        server.add("v5/my/stowfavbatch.do", true, request -> {
            String user = user(request);
            if (user == null) return Result.error(NOT_LOGGED_IN, "请先登录");
            String type = request.param("objtype", "1");
            Map<String, Map<String, Object>> favs = favs(server, user, type);
            List<Map<String, Object>> items = server.gson.fromJson(request.param("list", "[]"),
                    new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            for (Map<String, Object> item : items) {
                String id = String.valueOf(item.get("objid"));
                favs.remove(id);
                if (!"2".equals(request.param("opertype"))) {
                    favs.put(id, entry(server, type, id, String.valueOf(item.getOrDefault("objname", "")),
                            String.valueOf(item.getOrDefault("singername", ""))));
                }
            }
            return Result.ok().with("resultmsg", "2".equals(request.param("opertype")) ? "已取消收藏" : "收藏成功");
        });
        server.add("v5/my/checkfav.do", true, request -> {
            boolean faved = favs(server, user(request), request.param("objtype", "1")).containsKey(request.param("objid", ""));
            return Result.ok().with("favflag", faved ? 1 : 0).with("favnum", faved ? 1 : 0);
        });
        // the favourites of one type, newest first, a page (counted from 0) at a time
        server.add("v5/my/favs.do", true, request -> {
            String user = user(request);
            if (user == null) return Result.error(NOT_LOGGED_IN, "请先登录");
            List<Map<String, Object>> all = new ArrayList<>(favs(server, user, request.param("objtype", "1")).values());
            Collections.reverse(all);
            int count = Math.max(1, request.intParam("pagecount", 10));
            int from = Math.max(0, request.intParam("pagenum", 0)) * count;
            List<Map<String, Object>> page = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + count, all.size()));
            return Result.ok().with("songcount", all.size()).with("songlist", page);
        });
    }

    /** The signed-in user the request names (header userid), or null. */
    static String user(MusicServer.Request request) {
        String user = request.header("userid");
        return user == null || user.isEmpty() ? null : user;
    }

    /** The user's favourites of one type by id, in the order added; empty without a user. */
    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> favs(MusicServer server, String user, String objtype) {
        if (user == null) return new LinkedHashMap<>();
        return (Map<String, Map<String, Object>>) server.state.computeIfAbsent("favs:" + user + ":" + objtype,
                k -> Collections.synchronizedMap(new LinkedHashMap<String, Map<String, Object>>()));
    }

    /** A favourite: the catalogue's song or video where there is one, with the object's names. */
    private static Map<String, Object> entry(MusicServer server, String objtype, String id, String name, String singer) {
        Map<String, Object> entry = new LinkedHashMap<>();
        Map<String, Object> song = "1".equals(objtype) ? server.song(id) : null;
        if (song != null) {
            entry.putAll(song);
            Object picture = song.containsKey("pic") ? song.get("pic") : song.get("albumpicpath");
            if (picture != null && !String.valueOf(picture).startsWith("http")) {
                entry.put("picurl", StartApi.address(server, String.valueOf(picture)));
            }
        } else {
            entry.put("songid", id);
            entry.put("songname", name);
            entry.put("singername", singer);
            for (Map<String, Object> video : server.list("videos")) {
                if (id.equals(String.valueOf(video.get("contentid")))) {
                    entry.put("picurl", StartApi.address(server, String.valueOf(video.get("picpath"))));
                }
            }
        }
        entry.put("objid", id);
        entry.put("objtype", objtype);
        entry.put("objname", name.isEmpty() ? String.valueOf(entry.getOrDefault("songname", "")) : name);
        if (!singer.isEmpty()) entry.put("singername", singer);
        entry.put("favflag", 1);
        return entry;
    }
}
