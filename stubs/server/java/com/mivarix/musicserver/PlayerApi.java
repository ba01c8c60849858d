/* Part of the replacement music server (see MusicServer): what the player asks (a song's file in a quality, its lyric, its qualities). */
package com.mivarix.musicserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The player asks the interface of the old protocol (/interface/v3/) for a song's file in one
 * quality and for its lyric, signing like the other apps (see Signing) under the player's own DES3
 * key; the component app asks v5/song/quatypelist.do for the qualities a song has. Songs are those
 * of the data files (any list whose entries carry "songid"); their qualities and lyrics are in
 * player.json (320 kbps alone for a song it does not name). quatype "1" is lossless (flac), "2" is
 * 320 kbps. A song the data does not hold, or a quality it lacks, gets no list: it has no file.
 */
final class PlayerApi {
    static final String V3 = "interface/v3/";
    private static final byte[] PLAYER_DES3_KEY = "REPLACE_WITH_24_BYTE_KEY".getBytes(StandardCharsets.UTF_8);
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    private PlayerApi() {
    }

    static void register(MusicServer server) {
        // a song's file: resourcetype 1 the song in the asked quality, 2 its ring
        add(server, V3 + "song/downloadinfo.do", request -> {
            Map<String, Object> song = song(server, request.param("songid"));
            String quatype = request.param("quatype", "2");
            boolean ring = "2".equals(request.param("resourcetype"));
            if (song == null || !ring && !qualities(server, song).contains(quatype)) {
                return Result.error("201", "暂无该歌曲的播放资源");
            }
            long songid = LegacyApi.num(song.get("songid"));
            String address = System.getProperty(MusicServer.PROPERTY);
            Object pic = song.get("pic") != null ? song.get("pic") : song.get("albumpicpath");
            Map<String, Object> file = LegacyApi.map("id", songid, "songid", songid, "name", song.get("songname"),
                    "singer", song.get("singername"), "albumname", song.get("albumname"), "typedesc", song.get("albumname"),
                    "albumpicpath", pic == null ? "" : StartApi.address(server, String.valueOf(pic)),
                    "duration", song.get("duration") == null ? 0 : LegacyApi.num(song.get("duration")), "type", ring ? "3" : "2",
                    "quatype", ring ? "3" : quatype, "fileml", ring ? "64" : "1".equals(quatype) ? "flac" : "320",
                    "fileformat", "wav", "filesize", LegacyApi.audio(songid).length,
                    "fileurl", address + "/interface/play?songid=" + songid + (ring ? "&type=3" : "&quatype=" + quatype),
                    "lyricurl", lyric(server, songid) == null ? "" : address + "/interface/lrc?songid=" + songid);
            List<Object> list = new ArrayList<>();
            list.add(file);
            return Result.ok().with("list", list);
        });
        // a song's lyric: where to fetch its LRC text
        add(server, V3 + "song/lyric.do", request -> {
            Map<String, Object> song = song(server, request.param("songid"));
            if (song == null || lyric(server, LegacyApi.num(song.get("songid"))) == null) {
                return Result.error("201", "暂无歌词");
            }
            return Result.ok().with("lyricurl", System.getProperty(MusicServer.PROPERTY) + "/interface/lrc?songid="
                    + LegacyApi.num(song.get("songid")));
        });
        // the file itself: one second of the song's tone (see LegacyApi.audio), from the byte asked on
        server.add("interface/play", false, request -> {
            Map<String, Object> song = song(server, request.param("songid"));
            if (song == null) return null;
            byte[] file = LegacyApi.audio(LegacyApi.num(song.get("songid")));
            String range = request.header("Range");
            int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
            return Arrays.copyOfRange(file, Math.min(from, file.length), file.length);
        });
        server.add("interface/lrc", false, request -> {
            Map<String, Object> song = song(server, request.param("songid"));
            return song == null ? null : lyric(server, LegacyApi.num(song.get("songid")));
        });
        // the qualities a song is offered in (the component app's signature)
        server.add("v5/song/quatypelist.do", true, request -> {
            Map<String, Object> song = song(server, request.param("songid"));
            if (song == null) return Result.error("201", "歌曲不存在");
            List<Object> list = new ArrayList<>();
            for (String quatype : qualities(server, song)) {
                list.add(LegacyApi.map("id", list.size() + 1, "filesize", LegacyApi.audio(LegacyApi.num(song.get("songid"))).length,
                        "fileml", "1".equals(quatype) ? "flac" : "320", "quatype", quatype));
            }
            return Result.ok().with("list", list);
        });
    }

    /** Answers path after checking the signature (player key) over the parameters put before validatecode. */
    private static void add(MusicServer server, String path, MusicServer.Endpoint endpoint) {
        LegacyApi.add(server, path, APP_SECRET, PLAYER_DES3_KEY, endpoint);
    }

    /** The song with this id in any list of the data files. */
    private static Map<String, Object> song(MusicServer server, String songid) {
        if (songid == null) return null;
        for (String name : server.data.keySet()) {
            if (!server.data.get(name).isJsonArray()) continue;
            for (Object entry : server.gson.fromJson(server.data.get(name), List.class)) {
                if (entry instanceof Map && ((Map<?, ?>) entry).get("songid") != null && ((Map<?, ?>) entry).get("songname") != null
                        && songid.equals(String.valueOf(LegacyApi.num(((Map<?, ?>) entry).get("songid"))))) {
                    @SuppressWarnings("unchecked") Map<String, Object> song = (Map<String, Object>) entry;
                    return song;
                }
            }
        }
        return null;
    }

    /** The qualities player.json gives the song; a song it does not name has 320k only. */
    @SuppressWarnings("unchecked")
    private static List<String> qualities(MusicServer server, Map<String, Object> song) {
        for (Map<String, Object> entry : server.list("playerQualities")) {
            if (LegacyApi.num(entry.get("songid")) == LegacyApi.num(song.get("songid"))) return (List<String>) entry.get("quatypes");
        }
        return Collections.singletonList("2");
    }

    private static String lyric(MusicServer server, long songid) {
        for (Map<String, Object> entry : server.list("playerLyrics")) {
            if (LegacyApi.num(entry.get("songid")) == songid) return String.valueOf(entry.get("lrc"));
        }
        return null;
    }
}
