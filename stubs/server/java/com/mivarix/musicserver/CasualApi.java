/*
 * Part of the replacement music server (see MusicServer): the casual player's song batches, the
 * user's favourites (kept in memory per user), a song's play addresses and the audio behind them.
 */
package com.mivarix.musicserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CasualApi {
    /** Code answered to a request that needs a signed-in user and has none. */
    static final String NOT_LOGGED_IN = "301";

    private CasualApi() {
    }

    static void register(MusicServer server) {
        // the next batch of songs the user has not liked yet; past the last batch the round ends
        // with an empty list, and the next call starts a new round
        server.add("v5/home/randomsonglist.do", true, request -> {
            String user = user(request);
            Map<String, Map<String, Object>> liked = favs(server, user, "1");
            List<Map<String, Object>> fresh = new ArrayList<>();
            for (Map<String, Object> song : songs(server)) {
                if (!liked.containsKey(String.valueOf(song.get("songid")))) fresh.add(song);
            }
            int size = server.data.get("casualBatchSize").getAsInt();
            String key = "casualCursor:" + (user != null ? user : request.header("uid"));
            int from = (Integer) server.state.getOrDefault(key, 0);
            List<Map<String, Object>> batch = from >= fresh.size()
                    ? new ArrayList<>() : fresh.subList(from, Math.min(from + size, fresh.size()));
            server.state.put(key, batch.isEmpty() ? 0 : from + size);
            return Result.ok().with("info", batch);
        });
        // play addresses of a song: fileurl the essence (a part), fileurl2 the whole song
        server.add("v5/song/superdownloadinfo.do", true, request -> {
            Map<String, Object> song = song(server, request.param("songid"));
            if (song == null) return Result.error("201", "歌曲不存在");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("songid", Long.parseLong(String.valueOf(song.get("songid"))));
            info.put("name", song.get("songname"));
            info.put("singer", song.get("singername"));
            info.put("picurl", song.get("albumpicpath"));
            info.put("duration", song.get("duration"));
            info.put("quatype", request.param("quatype", "7"));
            info.put("fileurl", audioAddress(song, "essence"));
            info.put("fileurl2", audioAddress(song, "full"));
            return Result.ok().with("downloadinfo", info);
        });
        // a short silent WAV for each address above
        server.add("v5/song/audio", false, request ->
                song(server, request.param("songid")) == null ? null : silence("essence".equals(request.param("part")) ? 1 : 3));
        // favourite (opertype 1) or drop (2) a song, album, song list, singer, ring or video
        server.add("v5/my/favoper.do", true, request -> {
            String user = user(request);
            if (user == null) return Result.error(NOT_LOGGED_IN, "请先登录");
            String id = request.param("objid");
            if (id == null || id.isEmpty()) return Result.error("101", "参数错误");
            Map<String, Map<String, Object>> favs = favs(server, user, request.param("objtype", "1"));
            if ("2".equals(request.param("opertype"))) {
                favs.remove(id);
            } else {
                Map<String, Object> song = song(server, id);
                Map<String, Object> entry = song != null ? new LinkedHashMap<>(song) : new LinkedHashMap<>();
                entry.put("songid", song != null ? song.get("songid") : id);
                entry.put("objid", id);
                entry.put("objname", request.param("objname", String.valueOf(entry.getOrDefault("songname", ""))));
                if (song == null) {
                    entry.put("songname", request.param("objname", ""));
                    entry.put("singername", request.param("singername", ""));
                }
                entry.put("favflag", 1);
                favs.remove(id);
                favs.put(id, entry);
            }
            return Result.ok();
        });
        // the user's favourites of one kind, newest first, a page (counted from 0) at a time
        server.add("v5/my/favs.do", true, request -> {
            String user = user(request);
            if (user == null) return Result.error(NOT_LOGGED_IN, "请先登录");
            List<Map<String, Object>> all = new ArrayList<>(favs(server, user, request.param("objtype", "1")).values());
            java.util.Collections.reverse(all);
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

    /** The user's favourites of one kind by id, in the order added (kept in server.state). */
    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> favs(MusicServer server, String user, String objtype) {
        if (user == null) return new LinkedHashMap<>();
        return (Map<String, Map<String, Object>>) server.state.computeIfAbsent("favs:" + user + ":" + objtype,
                k -> java.util.Collections.synchronizedMap(new LinkedHashMap<String, Map<String, Object>>()));
    }

    /** The song catalogue, picture names turned into addresses of this server. */
    static List<Map<String, Object>> songs(MusicServer server) {
        List<Map<String, Object>> songs = server.list("casualSongs");
        for (Map<String, Object> song : songs) {
            String picture = StartApi.address(server, String.valueOf(song.get("albumpicpath")));
            song.put("albumpicpath", picture);
            song.put("pic", picture);
        }
        return songs;
    }

    static Map<String, Object> song(MusicServer server, String songId) {
        for (Map<String, Object> song : songs(server)) {
            if (String.valueOf(song.get("songid")).equals(songId)) return song;
        }
        return null;
    }

    private static String audioAddress(Map<String, Object> song, String part) {
        return System.getProperty(MusicServer.PROPERTY) + "/v5/song/audio?songid=" + song.get("songid") + "&part=" + part;
    }

    /** seconds of 8 kHz 8-bit mono silence as a WAV file. */
    private static byte[] silence(int seconds) {
        int samples = 8000 * seconds;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header.array(), 0, 44);
        byte[] body = new byte[samples];
        java.util.Arrays.fill(body, (byte) 0x80);
        out.write(body, 0, samples);
        return out.toByteArray();
    }
}
