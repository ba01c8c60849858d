/*
 * Part of the replacement music server (see MusicServer): the music scenes (sleep, run, drive),
 * the dynamic song boards the scene screen offers, and the songs of a song board.
 */
package com.mivarix.musicserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SceneApi {
    private SceneApi() {
    }

    static void register(MusicServer server) {
        // the scenes with their pictures and song boards
        server.add("v5/musicscene/list.do", true, request -> {
            List<Map<String, Object>> scenes = server.list("sceneList");
            for (Map<String, Object> scene : scenes) {
                for (String image : new String[]{"coverimg", "backgroudimg", "otherimg"}) {
                    scene.put(image, StartApi.address(server, String.valueOf(scene.get(image))));
                }
            }
            return Result.ok().with("musicscenelist", scenes);
        });
        server.add("v5/home/dynamicsongboardlist.do", true, request ->
                Result.ok().with("songboardlist", server.list("sceneDynamicBoards")));
        // a song board with a page (counted from 0) of its songs, each marked if the user likes it
        // (the song boards of scenes are answered through SongApi's v5/songboard/info.do)
    }

    /** A scene's song board with its songs (liked ones flagged), or the error when there is none. */
    static Result board(MusicServer server, MusicServer.Request request) {
        String id = request.param("songboardid", "");
        for (Map<String, Object> board : server.list("sceneSongBoards")) {
            if (!id.equals(String.valueOf(((Number) board.get("songboardid")).intValue()))) continue;
            Map<String, Map<String, Object>> liked = FavouritesApi.favs(server, FavouritesApi.user(request), "1");
            List<Map<String, Object>> songs = new ArrayList<>();
            for (Object songId : (List<?>) board.get("songids")) {
                Map<String, Object> song = CasualApi.song(server, String.valueOf(songId));
                song.put("favflag", liked.containsKey(String.valueOf(songId)) ? 1 : 0);
                songs.add(song);
            }
            int count = Math.max(1, request.intParam("pagecount", 30));
            int from = Math.max(0, request.intParam("pagenum", 0)) * count;
            board.remove("songids");
            board.put("songboardid", id);
            board.put("songnum", songs.size());
            board.put("boardpic", songs.isEmpty() ? "" : songs.get(0).get("pic"));
            board.put("songlist", from >= songs.size() ? new ArrayList<>() : songs.subList(from, Math.min(from + count, songs.size())));
            return Result.ok().with("info", board);
        }
        return Result.error("201", "歌单不存在");
    }
}
