/* Part of the replacement music server (see MusicServer): the song side (home tab, search, song boards, albums, digital albums, singers, favourites, share and download addresses). */
package com.mivarix.musicserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class SongApi {
    /** The tiny file served for every song (download, share, play). */
    private static final byte[] SONG_FILE = "ID3 song file".getBytes(StandardCharsets.UTF_8);

    private SongApi() {
    }

    static void register(MusicServer server) {
        // home tab: the pictures of the asked type (1 the music tab, 2 the mine tab) matched by name, the banners,
        // guess-like (songs and links) and recommended menus, page by page
        server.add("v5/home/picturelist.do", true, request -> {
            List<Map<String, Object>> pictures = new ArrayList<>();
            for (Map<String, Object> row : server.list("homePictures")) {
                if (!row.get("type").equals(request.param("type", "1"))) continue;
                pictures.add(map("name", row.get("name"), "picurl", StartApi.address(server, (String) row.get("pic"))));
            }
            return Result.ok().with("piclist", pictures);
        });
        server.add("v5/home/bannerlist.do", true, request -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> row : server.list("banners")) {
                String link = (String) row.get("linkurl");
                banners.add(map("bannerimg", StartApi.address(server, (String) row.get("bannerimg")), "bannertype", row.get("bannertype"),
                        "linkurl", link.isEmpty() ? "" : page(link), "objectid", row.get("objectid")));
            }
            return Result.ok().with("bannerlist", banners);
        });
        server.add("v5/home/guesslikepage.do", true, request -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (JsonElement entry : server.data.getAsJsonArray("guessLike")) {
                if (entry.isJsonPrimitive()) {
                    all.add(song(server, songById(server, entry.getAsString())));
                } else {
                    JsonObject link = entry.getAsJsonObject();
                    all.add(map("type", "1", "songid", "", "songname", link.get("name").getAsString(),
                            "picurl", StartApi.address(server, link.get("pic").getAsString()), "url", page(link.get("url").getAsString())));
                }
            }
            return Result.ok().with("count", String.valueOf(all.size())).with("likelist", page(all, request, "pagenum", "pagecount", 10));
        });
        server.add("v5/home/recommendlist.do", true, request -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> board : server.list("songboards")) all.add(board(server, board, false));
            return Result.ok().with("songboardlist", page(all, request, "pagenum", "pagecount", 10));
        });

        // search: hot songs, suggestions while typing, results of a kind (1 singers, 2 songs, 3 albums)
        server.add("v5/search/hotsongs.do", true, request -> {
            List<Map<String, Object>> songs = new ArrayList<>();
            for (Object id : server.gson.fromJson(server.data.get("hotSongs"), List.class)) songs.add(song(server, songById(server, (String) id)));
            return Result.ok().with("songlist", songs);
        });
        server.add("search/suggest", false, request -> {
            String keywords = request.param("keywords", "");
            List<Map<String, Object>> songs = matchingSongs(server, keywords);
            int size = request.intParam("size", 10);
            return map("total", songs.size(), "songInfo", songs.subList(0, Math.min(size, songs.size())));
        });
        server.add("search/query", false, request -> {
            String keywords = request.param("keywords", "");
            String type = request.param("type", "2");
            List<Map<String, Object>> hits = new ArrayList<>();
            String list;
            if ("1".equals(type)) {
                list = "singerInfo";
                for (Map<String, Object> singer : server.list("singers")) {
                    if (matches(keywords).test((String) singer.get("singername"))) hits.add(singer(server, singer));
                }
            } else if ("3".equals(type)) {
                list = "albumInfo";
                for (Map<String, Object> album : server.list("albums")) {
                    Map<String, Object> singer = byId(server.list("singers"), "singerid", (String) album.get("singerid"));
                    if (matches(keywords).test((String) album.get("albumname")) || matches(keywords).test((String) singer.get("singername"))) {
                        hits.add(map("albumId", album.get("albumid"), "albumName", album.get("albumname"),
                                "singerName", singer.get("singername"), "albumPicPath", "/" + album.get("pic")));
                    }
                }
            } else {
                list = "songInfo";
                hits.addAll(matchingSongs(server, keywords));
            }
            return map("total", hits.size(), list, page(hits, request, "pageNo", "pageSize", 10));
        });

        // a song board, an album and a singer with their songs
        server.add("v5/songboard/info.do", true, request -> {
            Map<String, Object> board = byId(server.list("songboards"), "songboardid", request.param("songboardid"));
            if (board == null) return SceneApi.board(server, request);
            Map<String, Object> info = board(server, board, true);
            info.put("songlist", page(listOf(info.get("songlist")), request, "pagenum", "pagecount", 20));
            return Result.ok().with("info", info);
        });
        server.add("v5/album/info.do", true, request -> {
            Map<String, Object> album = byId(server.list("albums"), "albumid", request.param("albumid"));
            if (album == null) return Result.error("404", "专辑不存在");
            List<Map<String, Object>> songs = new ArrayList<>();
            for (Map<String, Object> song : server.list("songs")) {
                if (album.get("albumid").equals(song.get("albumid"))) songs.add(song(server, song));
            }
            Map<String, Object> singer = byId(server.list("singers"), "singerid", (String) album.get("singerid"));
            return Result.ok().with("albuminfo", map("albumid", album.get("albumid"), "albumname", album.get("albumname"),
                    "albumdesc", album.get("albumdesc"), "picurl", StartApi.address(server, (String) album.get("pic")),
                    "singerid", album.get("singerid"), "singername", singer.get("singername"), "songcount", songs.size(),
                    "songlist", page(songs, request, "pagenum", "pagecount", 20)));
        });
        server.add("v5/singer/getsingerdetail.do", true, request -> {
            Map<String, Object> singer = byId(server.list("singers"), "singerid", request.param("singerid"));
            if (singer == null) return Result.error("404", "歌手不存在");
            List<Map<String, Object>> songs = new ArrayList<>();
            for (Map<String, Object> song : server.list("songs")) {
                if (singer.get("singerid").equals(song.get("singerid"))) songs.add(song(server, song));
            }
            List<Map<String, Object>> albums = new ArrayList<>();
            for (Map<String, Object> album : server.list("albums")) {
                if (singer.get("singerid").equals(album.get("singerid"))) {
                    albums.add(map("albumid", album.get("albumid"), "albumname", album.get("albumname"),
                            "albumdesc", album.get("albumdesc"), "picurl", StartApi.address(server, (String) album.get("pic"))));
                }
            }
            Map<String, Object> info = singer(server, singer);
            info.put("singertags", singer.get("tags"));
            info.put("songcount", songs.size());
            info.put("albumcount", albums.size());
            info.put("songlist", page(songs, request, "songNo", "songSize", 20));
            info.put("albumlist", page(albums, request, "albumNo", "albumSize", 20));
            return Result.ok().with("singerinfo", info);
        });

        // the album library a page at a time (pagenum from 1), the digital albums by section, the ones bought
        server.add("v5/album/list.do", true, request -> {
            List<Map<String, Object>> albums = new ArrayList<>();
            for (Map<String, Object> album : server.list("albums")) albums.add(album(server, album));
            return Result.ok().with("count", String.valueOf(albums.size())).with("albumlist", page(albums, request, "pagenum", "pagecount", 10));
        });
        server.add("v5/album/digitallist.do", true, request -> Result.ok().with("recommendlist", digitalAlbums(server, null, 2)));
        server.add("v5/album/moredigitallist.do", true, request -> {
            List<Map<String, Object>> sections = digitalAlbums(server, request.param("type", ""), request.intParam("pagesize", 300));
            return sections.isEmpty() ? Result.error("404", "没有这个专辑分类") : Result.ok().with("recommendlist", sections);
        });
        // buying a digital album is never completed here, so nobody has bought one
        server.add("v5/album/myalbums.do", true, request -> {
            String user = request.header("userid");
            if (user == null || user.isEmpty()) return Result.error("401", "请先登录");
            return Result.ok().with("list", new ArrayList<>());
        });

        // what to share, the download address of a song, and the (tiny) song file itself
        server.add("v5/share/res.do", true, request -> {
            String id = request.param("tagobj", "");
            Map<String, Object> song = songById(server, id);
            Result result = Result.ok().with("surl", System.getProperty(MusicServer.PROPERTY) + "/share/" + id);
            if (song != null) {
                result.with("fileurl", songFile(id)).with("picurl", StartApi.address(server, (String) song.get("pic")));
            }
            return result;
        });
        server.add("v5/song/superdownloadinfo.do", true, request -> {
            Map<String, Object> song = songById(server, request.param("songid", ""));
            if (song == null) return CasualApi.playInfo(server, request);
            return Result.ok().with("downloadinfo", map("songid", Long.parseLong((String) song.get("songid")),
                    "name", song.get("songname"), "singer", song.get("singername"), "quatype", request.param("quatype"),
                    "fileurl", songFile((String) song.get("songid")), "filesize", SONG_FILE.length, "iscp", 1,
                    "picurl", StartApi.address(server, (String) song.get("pic"))));
        });
        // a song's download address, or a video ring's (by contentid) to preview it
        server.add("v5/song/newdownloadinfo.do", true, request -> {
            Map<String, Object> video = byId(server.list("videos"), "contentid", request.param("contentid", ""));
            if (video != null) {
                return Result.ok().with("downloadinfo", map("contentid", video.get("contentid"), "name", video.get("name"),
                        "singer", video.get("singername"), "picurl", StartApi.address(server, (String) video.get("picpath")),
                        "fileformat", "mp4", "quatype", request.param("quatype"),
                        "fileurl", System.getProperty(MusicServer.PROPERTY) + "/video/file?contentid=" + video.get("contentid")));
            }
            Map<String, Object> song = songById(server, request.param("songid", ""));
            if (song == null) return Result.error("404", "歌曲不存在");
            return Result.ok().with("downloadinfo", map("songid", Long.parseLong((String) song.get("songid")),
                    "name", song.get("songname"), "singer", song.get("singername"), "quatype", request.param("quatype"),
                    "fileurl", songFile((String) song.get("songid")), "filesize", SONG_FILE.length, "iscp", 1,
                    "picurl", StartApi.address(server, (String) song.get("pic"))));
        });
        // a song's (or a ring's song's) file to play: resourcetype 2 names a ring by contentid
        server.add("v5/song/downloadinfo.do", true, request -> {
            String songid = request.param("songid", "");
            if (songid.isEmpty() && "2".equals(request.param("resourcetype"))) {
                Map<String, Object> ring = byId(server.list("rings"), "ringid", request.param("contentid", ""));
                if (ring != null) songid = (String) ring.get("songid");
            }
            Map<String, Object> song = songById(server, songid);
            if (song == null) return Result.error("404", "资源不存在").with("list", new ArrayList<>());
            return Result.ok().with("list", Collections.singletonList(map("songid", song.get("songid"), "name", song.get("songname"),
                    "singer", song.get("singername"), "fileurl", songFile((String) song.get("songid")), "filesize", SONG_FILE.length)));
        });
        server.add("song/file", false, request -> songById(server, request.param("songid", "")) == null ? null : SONG_FILE);
        server.add("video/file", false, request -> byId(server.list("videos"), "contentid", request.param("contentid", "")) == null ? null
                : "video ring file".getBytes(StandardCharsets.UTF_8));
    }

    /** A page of rows: page number (from 1) and size from the named parameters. */
    static <T> List<T> page(List<T> rows, MusicServer.Request request, String pageParam, String sizeParam, int defaultSize) {
        int size = Math.max(1, request.intParam(sizeParam, defaultSize));
        int from = (Math.max(1, request.intParam(pageParam, 1)) - 1) * size;
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static Predicate<String> matches(String keywords) {
        String wanted = keywords.trim().toLowerCase(Locale.ROOT);
        return name -> !wanted.isEmpty() && name != null && name.toLowerCase(Locale.ROOT).contains(wanted);
    }

    /** Songs whose name, singer or album holds the keywords. */
    private static List<Map<String, Object>> matchingSongs(MusicServer server, String keywords) {
        List<Map<String, Object>> songs = new ArrayList<>();
        Predicate<String> match = matches(keywords);
        for (Map<String, Object> song : server.list("songs")) {
            if (match.test((String) song.get("songname")) || match.test((String) song.get("singername")) || match.test((String) song.get("albumname"))) {
                songs.add(song(server, song));
            }
        }
        return songs;
    }


    /** A favourite as the lists show it: what was sent, with the picture (and a song's details) from the data. */
    static Map<String, Object> favourite(MusicServer server, Map<String, Object> fav) {
        String id = String.valueOf(fav.get("objid"));
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> found = null;
        String pic = null;
        switch (String.valueOf(fav.get("objtype"))) {
            case "1":
                found = songById(server, id);
                if (found != null) out.putAll(song(server, found));
                break;
            case "2":
                found = byId(server.list("albums"), "albumid", id);
                if (found != null) pic = (String) found.get("pic");
                break;
            case "3":
                found = byId(server.list("songboards"), "songboardid", id);
                if (found != null) pic = (String) found.get("pic");
                break;
            case "4":
                found = byId(server.list("singers"), "singerid", id);
                if (found != null) pic = (String) found.get("pic");
                break;
            case "5":
                found = byId(server.list("rings"), "ringid", id);
                if (found != null) pic = (String) found.get("pic");
                break;
            case "6":
                found = byId(server.list("videos"), "contentid", id);
                if (found != null) pic = (String) found.get("picpath");
                break;
            default:
                break;
        }
        for (Map.Entry<String, Object> sent : fav.entrySet()) {
            if (!"".equals(sent.getValue()) || !out.containsKey(sent.getKey())) out.put(sent.getKey(), sent.getValue());
        }
        if (pic != null) out.put("picurl", StartApi.address(server, pic));
        return out;
    }

    private static Map<String, Object> album(MusicServer server, Map<String, Object> album) {
        Map<String, Object> singer = byId(server.list("singers"), "singerid", (String) album.get("singerid"));
        return map("albumid", album.get("albumid"), "albumname", album.get("albumname"), "albumdesc", album.get("albumdesc"),
                "picurl", StartApi.address(server, (String) album.get("pic")), "singername", singer.get("singername"));
    }

    /** The digital album sections (only the one named, when named), with at most size albums each. */
    private static List<Map<String, Object>> digitalAlbums(MusicServer server, String name, int size) {
        List<Map<String, Object>> sections = new ArrayList<>();
        for (Map<String, Object> section : server.list("digitalAlbums")) {
            if (name != null && !name.equals(section.get("name"))) continue;
            List<Map<String, Object>> albums = new ArrayList<>();
            for (Object id : listOf(section.get("albumids"))) {
                if (albums.size() < size) albums.add(album(server, byId(server.list("albums"), "albumid", (String) id)));
            }
            sections.add(map("name", section.get("name"), "busslist", albums));
        }
        return sections;
    }

    private static Map<String, Object> song(MusicServer server, Map<String, Object> song) {
        return map("type", "0", "songid", song.get("songid"), "songname", song.get("songname"), "singerid", song.get("singerid"),
                "singername", song.get("singername"), "albumname", song.get("albumname"), "contId", song.get("contId"),
                "iscp", 1, "picurl", StartApi.address(server, (String) song.get("pic")));
    }

    private static Map<String, Object> singer(MusicServer server, Map<String, Object> singer) {
        return map("singerid", singer.get("singerid"), "singername", singer.get("singername"), "picurl", StartApi.address(server, (String) singer.get("pic")));
    }

    private static Map<String, Object> board(MusicServer server, Map<String, Object> board, boolean withSongs) {
        Map<String, Object> menu = map("songboardid", board.get("songboardid"), "title", board.get("title"),
                "description", board.get("description"), "picurl", StartApi.address(server, (String) board.get("pic")),
                "type", board.containsKey("type") ? board.get("type") : "0");
        if (board.get("url") != null) menu.put("url", page((String) board.get("url")));
        List<Map<String, Object>> songs = new ArrayList<>();
        for (Object id : listOf(board.get("songids"))) songs.add(song(server, songById(server, (String) id)));
        menu.put("songnum", songs.size());
        if (withSongs) menu.put("songlist", songs);
        return menu;
    }

    private static Map<String, Object> songById(MusicServer server, String id) {
        return byId(server.list("songs"), "songid", id);
    }

    static Map<String, Object> byId(List<Map<String, Object>> rows, String key, String id) {
        for (Map<String, Object> row : rows) {
            if (row.get(key) != null && row.get(key).equals(id)) return row;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> listOf(Object list) {
        return list == null ? new ArrayList<>() : (List<T>) list;
    }

    private static String page(String path) {
        return System.getProperty(MusicServer.PROPERTY) + path;
    }

    static String songFile(String songId) {
        return System.getProperty(MusicServer.PROPERTY) + "/song/file?songid=" + songId;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
