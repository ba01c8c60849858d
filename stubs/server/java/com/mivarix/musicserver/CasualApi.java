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
    private CasualApi() {
    }

    static void register(MusicServer server) {
        // the next batch of songs the user has not liked yet; past the last batch the round ends
        // with an empty list, and the next call starts a new round
        server.add("v5/home/randomsonglist.do", true, request -> {
            String user = FavouritesApi.user(request);
            Map<String, Map<String, Object>> liked = FavouritesApi.favs(server, user, "1");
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
        // (the play addresses come through SongApi's v5/song/superdownloadinfo.do)
        // a short silent WAV for each address
        server.add("v5/song/audio", false, request ->
                song(server, request.param("songid")) == null ? null : silence("essence".equals(request.param("part")) ? 1 : 3));
    }

    /** The play addresses of a casual song, or the error when there is none. */
    static Result playInfo(MusicServer server, MusicServer.Request request) {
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
