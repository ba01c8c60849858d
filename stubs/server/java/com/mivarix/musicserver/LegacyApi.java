/* Part of the replacement music server (see MusicServer): the older app's interface (songs and their files, song boards, categories, boards, rings, subjects, search, user, logs). */
package com.mivarix.musicserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The older app asks its interface under /interface/v3/ (old protocol) and /interface/v5/ (new
 * protocol), its order host under /wowebapp/, the search and proxy services under /api/, and logs
 * under /log/ and /stationmaster/. Requests are signed like the component app's (see Signing) but
 * under the older app's DES3 key, over the parameters put before validatecode; order requests
 * with the order secret. Data: legacy.json; users, favourites and logs live in server.state.
 * Ordering and VIP always answer unpaid.
 */
final class LegacyApi {
    static final String V3 = "interface/v3/";
    static final String V5 = "interface/v5/";
    static final String ORDER = "wowebapp/";
    private static final byte[] DES3_KEY = "YOUR_24_BYTE_DESEDE_KEY_".getBytes(StandardCharsets.UTF_8);
    static final String APP_SECRET = "YOUR_APP_SECRET";
    static final String ORDER_SECRET = "YOUR_ORDER_APP_SECRET";
    /** Ordering never completes here: the answer every order and VIP request gets. */
    static final String UNPAID_CODE = "302";
    static final String UNPAID_MSG = "订购未完成，请稍后再试";

    private LegacyApi() {
    }

    static void register(MusicServer server) {
        // --- songs: play, ring and download resources, and the files they point at ---
        add(server, V5 + "song/downloadinfo.do", APP_SECRET, request -> {
            Map<String, Object> song = song(server, request.param("songid"), request.param("contentid"));
            if (song == null) return Result.error("201", "歌曲不存在");
            return Result.ok().with("list", resources(song, request.param("resourcetype", "1"), request.param("quatype", "1")));
        });
        add(server, V3 + "song/downloadinfobatch.do", APP_SECRET, request -> {
            List<Object> list = new ArrayList<>();
            String ids = request.param("songids") != null ? request.param("songids") : request.param("contentids", "");
            boolean byContent = request.param("songids") == null;
            for (String id : ids.split(",")) {
                Map<String, Object> song = byContent ? song(server, null, id) : song(server, id, null);
                if (song != null) list.addAll(resources(song, request.param("resourcetype", "1"), request.param("quatype", "1")));
            }
            return Result.ok().with("list", list);
        });
        server.add("interface/file", false, request -> {
            Map<String, Object> song = song(server, request.param("songid"), null);
            if (song == null) return null;
            byte[] file = audio(num(song.get("songid")));
            String range = request.header("Range");
            int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
            return Arrays.copyOfRange(file, Math.min(from, file.length), file.length);
        });

        // --- song boards and their categories ---
        add(server, V5 + "home/categorys.do", APP_SECRET, request -> {
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> category : server.list("legacyCategories")) {
                List<Object> group = new ArrayList<>();
                group.add(map("id", String.valueOf(num(category.get("id"))), "name", category.get("name")));
                for (Object sub : (List<?>) category.get("subs")) {
                    Map<?, ?> s = (Map<?, ?>) sub;
                    group.add(map("id", String.valueOf(num(s.get("id"))), "name", s.get("name")));
                }
                groups.add(group);
            }
            return Result.ok().with("list", groups).with("categorylist", server.list("legacyCategories"));
        });
        add(server, V5 + "home/categorycontentlist.do", APP_SECRET, request -> {
            List<Object> boards = new ArrayList<>();
            String id = request.param("id", "");
            List<Map<String, Object>> all = new ArrayList<>(server.list("legacySongboards"));
            if ("2".equals(request.param("ordertype"))) {
                all.sort((a, b) -> Long.compare(num(b.get("listennum")), num(a.get("listennum"))));
            } else if ("1".equals(request.param("ordertype"))) {
                all.sort((a, b) -> String.valueOf(b.get("songboardid")).compareTo(String.valueOf(a.get("songboardid"))));
            }
            for (Map<String, Object> board : all) {
                if (id.isEmpty() || String.valueOf(num(board.get("categoryid"))).equals(id)) boards.add(songboard(server, board));
            }
            return Result.ok().with("requestid", request.param("id")).with("resultcount", boards.size())
                    .with("contentlist", page(boards, request, false));
        });
        add(server, V5 + "home/randsongboard.do", APP_SECRET, request -> {
            List<Map<String, Object>> boards = server.list("legacySongboards");
            Map<String, Object> board = boards.get(new Random().nextInt(boards.size()));
            return Result.ok().with("randsongboard", map("songboardid", board.get("songboardid"), "title", board.get("title"),
                    "description", board.get("description"), "coverimg", StartApi.address(server, "legacy_board.png")));
        });
        add(server, V3 + "songboard/info.do", APP_SECRET, request -> {
            for (Map<String, Object> board : server.list("legacySongboards")) {
                if (board.get("songboardid").equals(request.param("songboardid"))) {
                    Map<String, Object> info = songboard(server, board);
                    List<Object> songs = new ArrayList<>();
                    for (Object id : (List<?>) board.get("songids")) songs.add(songEntry(server, song(server, String.valueOf(num(id)), null), "songname"));
                    info.put("songdate", page(songs, request, true));
                    return Result.ok().with("info", info);
                }
            }
            return Result.error("201", "歌单不存在");
        });

        // --- boards (charts) ---
        add(server, V5 + "home/boardlist.do", APP_SECRET, request -> {
            List<Object> boards = new ArrayList<>();
            for (Map<String, Object> board : server.list("legacyBoards")) {
                List<Object> songs = boardSongs(server, board, "contentname");
                Map<String, Object> entry = map("boardid", board.get("boardid"), "boardname", board.get("boardname"),
                        "shortname", board.get("shortname"), "boarddesc", board.get("boarddesc"), "type", board.get("type"),
                        "modifytime", board.get("modifytime"), "boardpicurl", StartApi.address(server, "legacy_board.png"),
                        "contentinfocount", songs.size());
                entry.put("contentlist", songs.subList(0, Math.min(3, songs.size())));
                boards.add(entry);
            }
            return Result.ok().with("boardlist", boards);
        });
        add(server, V5 + "board/contentlist.do", APP_SECRET, request -> {
            for (Map<String, Object> board : server.list("legacyBoards")) {
                if (board.get("boardid").equals(request.param("boardid"))) {
                    List<Object> songs = boardSongs(server, board, "contentname");
                    return Result.ok().with("resultcount", songs.size()).with("list", page(songs, request, false));
                }
            }
            return Result.error("201", "榜单不存在");
        });

        // --- rings and ring subjects ---
        MusicServer.Endpoint rings = request -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> ring : server.list("legacyRings")) {
                if (((List<?>) ring.get("types")).contains(request.param("type"))) {
                    list.add(ringEntry(server, song(server, String.valueOf(num(ring.get("songid"))), null)));
                }
            }
            return Result.ok().with("resultcount", list.size()).with("list", page(list, request, true));
        };
        add(server, V5 + "ring/recommendlist.do", APP_SECRET, rings);
        add(server, V5 + "ring/list.do", APP_SECRET, rings);
        add(server, V5 + "home/bellSubjectList.do", APP_SECRET, request -> {
            List<Object> subjects = new ArrayList<>();
            for (Map<String, Object> subject : server.list("legacySubjects")) {
                if (!((List<?>) subject.get("songids")).isEmpty()) {
                    subjects.add(map("bussid", num(subject.get("subjectid")), "bussname", subject.get("subjectname")));
                }
            }
            return Result.ok().with("bellsubjectlist", Collections.singletonList(map("busstype", 4, "busslist", subjects)));
        });
        add(server, V3 + "subject/info.do", APP_SECRET, request -> {
            Map<String, Object> subject = subject(server, request.param("subjectid"));
            if (subject == null) return Result.error("201", "专题不存在");
            Map<String, Object> info = subjectInfo(server, subject);
            List<Object> children = new ArrayList<>();
            for (Object child : (List<?>) subject.get("children")) children.add(subjectInfo(server, subject(server, String.valueOf(num(child)))));
            info.put("ishaschildren", children.isEmpty() ? 0 : 1);
            info.put("children", children);
            return Result.ok().with("subjectinfo", info);
        });
        add(server, V3 + "ring/myrings.do", APP_SECRET, request -> {
            Map<String, Object> user = userByMsisdn(server, request.param("msisdn"));
            if (user == null) return Result.error("202", "用户未开通彩铃");
            List<Object> list = new ArrayList<>();
            for (Object id : (List<?>) user.get("rings")) {
                Map<String, Object> song = song(server, String.valueOf(num(id)), null);
                list.add(map("ringid", "R" + num(id), "songid", String.valueOf(num(id)), "ringname", song.get("songname"),
                        "ringsinger", song.get("singername"), "ringtype", "1", "duration", num(song.get("duration")),
                        "defring", num(id) == num(user.get("defring")) ? "1" : "0", "playstatus", 0,
                        "listenurl", System.getProperty(MusicServer.PROPERTY) + "/interface/file?songid=" + num(id) + "&type=3&quatype=1"));
            }
            return Result.ok().with("list", list);
        });
        add(server, V3 + "uc/naturalringqry.do", APP_SECRET, request -> {
            Map<String, Object> user = userByMsisdn(server, request.param("msisdn"));
            if (user == null) return Result.error("202", "用户未开通彩铃");
            List<Object> list = new ArrayList<>();
            for (Object id : (List<?>) user.get("rings")) {
                if (num(id) == num(user.get("defring"))) {
                    Map<String, Object> song = song(server, String.valueOf(num(id)), null);
                    list.add(map("ringid", "R" + num(id), "songid", String.valueOf(num(id)), "ringname", song.get("songname"),
                            "ringtype", "1", "setid", "1", "opttype", request.param("opttype", "1")));
                }
            }
            return Result.ok().with("defring", map("optname", "默认铃音", "opttype", request.param("opttype", "1"),
                    "resultcount", list.size(), "list", list));
        });

        // --- search ---
        add(server, V3 + "search/look.do", APP_SECRET, request -> {
            List<Object> words = new ArrayList<>();
            for (Object word : server.gson.fromJson(server.data.get("legacyHotWords"), List.class)) words.add(map("keyword", word));
            return Result.ok().with("list", words);
        });
        add(server, V3 + "search/search.do", APP_SECRET, request -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> song : matches(server, request.param("keywords", ""))) found.add(songEntry(server, song, "songname"));
            return Result.ok().with("songcount", found.size()).with("songlist", page(found, request, false));
        });
        server.add("api/search", false, request -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> song : matches(server, request.param("keywords", ""))) {
                found.add(map("songId", String.valueOf(num(song.get("songid"))), "songName", song.get("songname"),
                        "singerId", song.get("singerid"), "singerName", song.get("singername"), "albumName", song.get("albumname"),
                        "singerPicPaths", Collections.singletonList("/legacy_singer.png"), "albumPicPaths", Collections.singletonList("/" + song.get("pic"))));
            }
            int size = Math.max(1, request.intParam("pageSize", 20));
            int from = Math.max(0, request.intParam("pageNo", 1) - 1) * size;
            return map("total", found.size(), "songInfo", found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
        });
        server.add("api/suggest", false, request -> {
            List<Object> songs = new ArrayList<>();
            List<Object> singers = new ArrayList<>();
            List<Object> albums = new ArrayList<>();
            String keywords = request.param("keywords", "");
            for (Map<String, Object> song : server.list("legacySongs")) {
                if (String.valueOf(song.get("songname")).contains(keywords)) songs.add(map("songName", song.get("songname")));
                Map<String, Object> singer = map("singerName", song.get("singername"));
                if (String.valueOf(song.get("singername")).contains(keywords) && !singers.contains(singer)) singers.add(singer);
                Map<String, Object> album = map("albumName", song.get("albumname"));
                if (String.valueOf(song.get("albumname")).contains(keywords) && !albums.contains(album)) albums.add(album);
            }
            int size = request.intParam("size", 4);
            return map("total", songs.size(), "songInfo", songs.subList(0, Math.min(size, songs.size())),
                    "singerInfo", singers.subList(0, Math.min(size, singers.size())), "albumInfo", albums.subList(0, Math.min(size, albums.size())));
        });

        // --- user: config, sign-in with an SMS code, profile, favourites ---
        add(server, V3 + "home/config.do", APP_SECRET, request -> {
            Map<String, Object> config = server.gson.fromJson(server.data.get("legacyConfig"), Map.class);
            String msisdn = request.param("msisdn");
            boolean known = msisdn == null || userByMsisdn(server, msisdn) != null;
            return Result.ok().with("status", known ? "0" : "1").with("loginmsg", known ? "" : "登录已失效，请重新登录")
                    .with("ring_boardid", config.get("ring_boardid")).with("ring_topic_id", config.get("ring_topic_id")).with("ipv6", false);
        });
        add(server, V3 + "login/getsmscode.do", APP_SECRET, request -> {
            if (!request.param("msisdn", "").matches("1\\d{10}")) return Result.error("301", "请输入正确的手机号");
            LoginApi.sendCode(server, request.param("msisdn"));
            return Result.ok().with("resultmsg", "验证码已发送");
        });
        add(server, V5 + "login/login.do", APP_SECRET, request -> {
            String msisdn = request.param("msisdn", "");
            if (!msisdn.matches("1\\d{10}")) return Result.error("301", "请输入正确的手机号");
            if (!LoginApi.useCode(server, msisdn, request.param("code"))) return Result.error("303", "验证码错误");
            Map<String, Object> user = userByMsisdn(server, msisdn);
            if (user == null) {
                user = map("userid", String.valueOf(90000 + users(server).size() + 1), "msisdn", msisdn, "nickname", "用户" + msisdn.substring(7),
                        "vipstatus", "0", "ringstatus", "0", "rings", new ArrayList<>(), "defring", 0, "listennum", "0",
                        "optcode", Arrays.stream(LoginApi.UNICOM_PREFIXES).anyMatch(msisdn::startsWith) ? "CUCC" : "");
                users(server).add(user);
            }
            return Result.ok().with("status", "0").with("userbaseinfo", userInfo(server, user));
        });
        add(server, V5 + "uc/getuserinfo.do", APP_SECRET, request -> {
            Map<String, Object> user = userById(server, request.param("userid"));
            return user == null ? Result.error("401", "用户不存在") : Result.ok().with("userbaseinfo", userInfo(server, user));
        });
        add(server, V5 + "uc/editinfo.do", APP_SECRET, request -> {
            Map<String, Object> user = userById(server, request.param("userid"));
            if (user == null) return Result.error("401", "用户不存在");
            for (String field : new String[]{"nickname", "gender", "birthday", "address", "deviceToken"}) {
                if (request.param(field) != null) user.put(field, request.param(field));
            }
            return Result.ok().with("userbaseinfo", userInfo(server, user));
        });
        add(server, V5 + "splash/info.do", APP_SECRET, request -> {
            List<Object> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Map<String, Object> entry : server.list("legacySplash")) {
                String img = StartApi.address(server, String.valueOf(entry.remove("img")));
                entry.put("smaillimg", img);
                entry.put("nomalimg", img);
                entry.put("largeimg", img);
                entry.put("begindate", now + num(entry.get("begindate")));
                entry.put("enddate", num(entry.get("enddate")) == 0 ? 0 : now + num(entry.get("enddate")));
                list.add(entry);
            }
            return Result.ok().with("resultcount", list.size()).with("list", list);
        });
        add(server, V5 + "my/favs.do", APP_SECRET, request -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> fav : favourites(server, request.header("Userid"))) {
                if (fav.get("objtype").equals(request.param("objtype"))) list.add(fav);
            }
            return Result.ok().with("songcount", list.size()).with("songlist", page(list, request, true));
        });
        add(server, V5 + "my/favoper.do", APP_SECRET, request -> {
            String userid = request.header("Userid");
            if (userById(server, userid) == null) return Result.error("402", "请先登录");
            List<Map<String, Object>> favs = favourites(server, userid);
            favs.removeIf(fav -> fav.get("objid").equals(request.param("objid")) && fav.get("objtype").equals(request.param("objtype")));
            if ("1".equals(request.param("opertype"))) {
                Map<String, Object> song = song(server, request.param("objid"), null);
                favs.add(map("objid", request.param("objid"), "objtype", request.param("objtype"), "objname", request.param("objname", ""),
                        "singername", request.param("singername", ""), "songid", song == null ? 0 : num(song.get("songid")),
                        "picurl", StartApi.address(server, "legacy_cover.png"), "inserttime", String.valueOf(System.currentTimeMillis())));
            }
            return Result.ok();
        });
        server.add("api/proxy.do", false, request -> {
            Map<?, ?> body = server.gson.fromJson(new String(request.body, java.nio.charset.StandardCharsets.UTF_8), Map.class);
            Object params = body == null ? null : body.get("params");
            String key = params instanceof Map ? String.valueOf(((Map<?, ?>) params).get("key")) : "";
            Map<String, Object> user = userByMsisdn(server, new StringBuilder(key).reverse().toString());
            if (user == null) return map("code", "1", "msg", "用户不存在");
            return map("code", "0", "msg", "成功", "data", map("$DfStpv274", user.get("listennum")));
        });

        // --- ordering and VIP: never granted here ---
        add(server, V3 + "order/myproducts.do", APP_SECRET, request -> {
            Map<String, Object> user = userByMsisdn(server, request.param("msisdn"));
            return Result.ok().with("vipstatus", "0").with("productstatus", "0")
                    .with("ringstatus", user == null ? "0" : user.get("ringstatus"));
        });
        add(server, V5 + "my/checkvip.do", APP_SECRET, request -> Result.ok().with("vipstatus", "0"));
        for (String path : new String[]{V3 + "order/openvip.do", V5 + "order/openvip.do", V5 + "order/ringOrderAndConfirm.do"}) {
            add(server, path, APP_SECRET, request -> Result.error(UNPAID_CODE, UNPAID_MSG).with("vipstatus", "0"));
        }
        for (String path : new String[]{ORDER + "ring/openvip.do", ORDER + "ring/orderring.do"}) {
            add(server, path, ORDER_SECRET, request -> Result.error(UNPAID_CODE, UNPAID_MSG));
        }
        add(server, ORDER + "start/config.do", ORDER_SECRET, request -> {
            Map<String, Object> user = userById(server, request.header("Userid"));
            boolean outside = user != null && Boolean.TRUE.equals(user.get("outsideArea"));
            return Result.ok().with("realip", "127.0.0.1").with("ifcnip", outside ? "0" : "1");
        });

        // --- logs: error logs and usage statistics, kept in server.state for whoever looks ---
        server.add("log/upload.do", false, request -> {
            logs(server, "legacy.logs").add(new LinkedHashMap<>(request.params));
            return "ok";
        });
        server.add("stationmaster/statclient.do", false, request -> {
            logs(server, "legacy.statistics").add(new LinkedHashMap<>(request.params));
            return "ok";
        });
        server.add("stationmaster/batchstatclient.do", false, request -> {
            List<Map<String, Object>> batch = server.gson.fromJson(request.param("logs", "[]"),
                    new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            if (batch == null || batch.isEmpty()) return map("err_code", "1", "msg", "no logs");
            logs(server, "legacy.statistics").addAll(batch);
            return map("err_code", "0", "msg", "ok");
        });
    }

    /** Answers path after checking the signature over the parameters put before validatecode. */
    static void add(MusicServer server, String path, String secret, MusicServer.Endpoint endpoint) {
        add(server, path, secret, DES3_KEY, endpoint);
    }

    /** The same under another app's DES3 key. */
    static void add(MusicServer server, String path, String secret, byte[] des3Key, MusicServer.Endpoint endpoint) {
        server.add(path, false, request -> {
            String sent = request.param("validatecode");
            if (sent == null || !sent.equals(Signing.validatecode(request.params, secret, des3Key))) {
                return Result.error("100", "validatecode error");
            }
            return endpoint.answer(request);
        });
    }

    // --- data ---

    static long num(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** One page: pagenum counts from 1 when oneBased (0 is then the first page too), else from 0. */
    static List<Object> page(List<Object> list, MusicServer.Request request, boolean oneBased) {
        int count = Math.max(1, request.intParam("pagecount", 20));
        int num = request.intParam("pagenum", oneBased ? 1 : 0);
        int from = Math.max(0, oneBased ? num - 1 : num) * count;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + count, list.size())));
    }

    static Map<String, Object> song(MusicServer server, String songid, String contentid) {
        for (Map<String, Object> song : server.list("legacySongs")) {
            if (songid != null && songid.equals(String.valueOf(num(song.get("songid"))))
                    || songid == null && contentid != null && contentid.equals(song.get("contentid"))) {
                return song;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> matches(MusicServer server, String keywords) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> song : server.list("legacySongs")) {
            if (!keywords.isEmpty() && (String.valueOf(song.get("songname")).contains(keywords)
                    || String.valueOf(song.get("singername")).contains(keywords) || String.valueOf(song.get("albumname")).contains(keywords))) {
                found.add(song);
            }
        }
        return found;
    }

    /** A song as the lists carry it; nameKey is what the list calls the song's name. */
    static Map<String, Object> songEntry(MusicServer server, Map<String, Object> song, String nameKey) {
        String pic = StartApi.address(server, String.valueOf(song.get("pic")));
        return map("songid", String.valueOf(num(song.get("songid"))), nameKey, song.get("songname"), "contentid", song.get("contentid"),
                "singerid", song.get("singerid"), "singername", song.get("singername"), "singerpicpath", StartApi.address(server, "legacy_singer.png"),
                "albumname", song.get("albumname"), "albumpicpath", pic, "duration", num(song.get("duration")), "songdesc", "");
    }

    private static List<Object> boardSongs(MusicServer server, Map<String, Object> board, String nameKey) {
        List<Object> songs = new ArrayList<>();
        for (Object id : (List<?>) board.get("songids")) songs.add(songEntry(server, song(server, String.valueOf(num(id)), null), nameKey));
        return songs;
    }

    private static Map<String, Object> ringEntry(MusicServer server, Map<String, Object> song) {
        Map<String, Object> entry = songEntry(server, song, "songname");
        entry.put("songid", num(song.get("songid")));
        entry.put("copyrightid", "C" + song.get("contentid"));
        entry.put("backgroudpicpath", StartApi.address(server, "legacy_board.png"));
        entry.put("tagdesc", song.get("singername") + " - " + song.get("albumname"));
        return entry;
    }

    static Map<String, Object> songboard(MusicServer server, Map<String, Object> board) {
        return map("songboardid", board.get("songboardid"), "title", board.get("title"), "description", board.get("description"),
                "songboarddesc", board.get("description"), "tagname", board.get("tagname"), "listennum", num(board.get("listennum")),
                "songnum", ((List<?>) board.get("songids")).size(), "coverimg", StartApi.address(server, "legacy_board.png"),
                "createname", "编辑推荐", "createtime", "2026-12-01");
    }

    private static Map<String, Object> subject(MusicServer server, String subjectid) {
        for (Map<String, Object> subject : server.list("legacySubjects")) {
            if (String.valueOf(num(subject.get("subjectid"))).equals(subjectid)) return subject;
        }
        return null;
    }

    private static Map<String, Object> subjectInfo(MusicServer server, Map<String, Object> subject) {
        List<Object> songs = new ArrayList<>();
        for (Object id : (List<?>) subject.get("songids")) {
            Map<String, Object> entry = songEntry(server, song(server, String.valueOf(num(id)), null), "songname");
            entry.put("songid", num(id));
            songs.add(entry);
        }
        return map("subjectid", num(subject.get("subjectid")), "subjectname", subject.get("subjectname"), "summary", subject.get("summary"),
                "thumbnail", StartApi.address(server, "legacy_board.png"), "bgurl", StartApi.address(server, "legacy_board.png"),
                "contentinfocount", songs.size(), "songlist", songs);
    }

    /** The song's files: play or download qualities (quatype 1 standard, 2 high, 3 lossless), or its ring. */
    private static List<Object> resources(Map<String, Object> song, String resourcetype, String quatypes) {
        List<Object> list = new ArrayList<>();
        long songid = num(song.get("songid"));
        String server = System.getProperty(MusicServer.PROPERTY);
        List<String[]> files = new ArrayList<>();
        if (resourcetype.equals("2") || resourcetype.equals("3")) {
            files.add(new String[]{"3", "1", "64"});
            if (resourcetype.equals("2")) files.add(new String[]{"2", "1", "64"});
        } else {
            for (String quatype : quatypes.split(",")) {
                files.add(new String[]{"1", quatype, quatype.equals("3") ? "320" : quatype.equals("2") ? "192" : "120"});
            }
        }
        for (String[] file : files) {
            list.add(map("id", list.size() + 1, "songid", songid, "name", song.get("songname"), "singer", song.get("singername"),
                    "albumname", song.get("albumname"), "contentid", song.get("contentid"), "duration", num(song.get("duration")),
                    "type", file[0], "quatype", file[1], "fileml", file[2], "fileformat", "wav", "filesize", audio(songid).length,
                    "fileurl", server + "/interface/file?songid=" + songid + "&type=" + file[0] + "&quatype=" + file[1],
                    "picurl", server + "/img?name=" + song.get("pic"), "lyricurl", ""));
        }
        return list;
    }

    /** The song's file: one second of a tone (its pitch by song) as 8 kHz 8-bit mono WAV. */
    static byte[] audio(long songid) {
        int rate = 8000;
        byte[] wav = new byte[44 + rate];
        byte[] header = ("RIFF____WAVEfmt ").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(header, 0, wav, 0, header.length);
        int[] ints = {36 + rate, 16, 1 | 1 << 16, rate, rate, 1 | 8 << 16};
        int[] at = {4, 16, 20, 24, 28, 32};
        for (int i = 0; i < ints.length; i++) {
            for (int b = 0; b < 4; b++) wav[at[i] + b] = (byte) (ints[i] >> 8 * b);
        }
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, wav, 36, 4);
        for (int b = 0; b < 4; b++) wav[40 + b] = (byte) (rate >> 8 * b);
        double pitch = 220 + songid % 10 * 40;
        for (int i = 0; i < rate; i++) wav[44 + i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * pitch * i / rate));
        return wav;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> users(MusicServer server) {
        return (List<Map<String, Object>>) server.state.computeIfAbsent("legacy.users",
                key -> new CopyOnWriteArrayList<>(server.list("legacyUsers")));
    }

    static Map<String, Object> userByMsisdn(MusicServer server, String msisdn) {
        for (Map<String, Object> user : users(server)) if (user.get("msisdn").equals(msisdn)) return user;
        return null;
    }

    static Map<String, Object> userById(MusicServer server, String userid) {
        for (Map<String, Object> user : users(server)) if (user.get("userid").equals(userid)) return user;
        return null;
    }

    private static Map<String, Object> userInfo(MusicServer server, Map<String, Object> user) {
        Map<String, Object> info = map("userid", user.get("userid"), "msisdn", user.get("msisdn"), "nickname", user.get("nickname"),
                "vipstatus", "0", "ringstatus", user.get("ringstatus"), "userstatus", "1", "optcode", user.get("optcode"),
                "gender", user.get("gender"), "birthday", user.get("birthday"), "address", user.get("address"));
        info.put("headimg", user.get("headimg") == null ? "" : StartApi.address(server, String.valueOf(user.get("headimg"))));
        return info;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> favourites(MusicServer server, String userid) {
        return (List<Map<String, Object>>) server.state.computeIfAbsent("legacy.favs." + userid, key -> new CopyOnWriteArrayList<>());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> logs(MusicServer server, String name) {
        return (List<Map<String, Object>>) server.state.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>());
    }
}
