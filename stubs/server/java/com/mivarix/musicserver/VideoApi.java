/* Part of the replacement music server (see MusicServer): the video tab, video rings, favourites. */
package com.mivarix.musicserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers from video.json: channels, videos (each in one channel; "recommend" ones also page as
 * channel 0), topics (cards of the recommend tab; type 1 is a free topic) and the video rings users
 * already had. Ordering a video ring answers 7001 (the video ring VIP is not open): nothing is
 * ever ordered. The users' video rings and favourites live in server.state.
 */
final class VideoApi {
    private VideoApi() {
    }

    static void register(MusicServer server) {
        server.add("v5/video/channellist.do", true, request -> {
            List<Map<String, Object>> channels = server.list("videoChannels");
            for (Map<String, Object> channel : channels) {
                channel.put("coverimg", StartApi.address(server, (String) channel.get("coverimg")));
            }
            return Result.ok().with("channellist", channels);
        });
        // a channel's videos page by page (pagenum from 1); channel 0 pages the recommendations
        server.add("v5/video/list.do", true, request -> {
            int channel = request.intParam("channelid", -1);
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Map<String, Object> video : server.list("videos")) {
                if (channel == 0 ? Boolean.TRUE.equals(video.get("recommend")) : number(video.get("channel")) == channel) {
                    videos.add(video(server, video));
                }
            }
            return Result.ok().with("list", page(videos, request.intParam("pagecount", 10), request.intParam("pagenum", 1)));
        });
        server.add("v5/video/recommendinfo.do", true, request -> {
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Map<String, Object> video : server.list("videos")) {
                if (Boolean.TRUE.equals(video.get("recommend"))) videos.add(video(server, video));
            }
            return Result.ok().with("list", videos);
        });
        server.add("v5/video/bannerlist.do", true, request -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> topic : server.list("videoTopics")) {
                cards.add(topic(server, topic));
            }
            return Result.ok().with("bannerlist", cards);
        });
        // one topic with one page of its videos (pagenum from 1)
        server.add("v5/video/videolistinfo.do", true, request -> {
            Map<String, Object> topic = find(server.list("videoTopics"), "id", request.param("id"));
            if (topic == null) return Result.error("404", "专题不存在");
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Object contentid : (List<?>) topic.get("videos")) {
                videos.add(video(server, find(server.list("videos"), "contentid", String.valueOf(contentid))));
            }
            Map<String, Object> info = topic(server, topic);
            info.put("videolist", page(videos, request.intParam("pagecount", 10), request.intParam("pagenum", 1)));
            return Result.ok().with("info", info);
        });
        // a video's playable address (resource type 10); the address points at this server
        server.add("v5/song/newdownloadinfo.do", true, request -> {
            Map<String, Object> video = find(server.list("videos"), "contentid", request.param("contentid"));
            if (video == null || !"10".equals(request.param("resourcetype"))) return Result.error("404", "资源不存在");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("contentid", video.get("contentid"));
            info.put("name", video.get("name"));
            info.put("singer", video.get("singername"));
            info.put("picurl", StartApi.address(server, (String) video.get("picpath")));
            info.put("quatype", request.param("quatype"));
            info.put("fileformat", "mp4");
            info.put("fileurl", System.getProperty(MusicServer.PROPERTY) + "/video/" + video.get("contentid") + ".mp4");
            return Result.ok().with("downloadinfo", info);
        });

        // video rings: ordering needs the video ring VIP, which nobody here has
        server.add("v5/videoRing/orderAndSetVideo.do", true, request -> {
            if (request.param("msisdn", "").isEmpty()) return Result.error("300", "请先登录");
            if (find(server.list("videos"), "contentid", request.param("ringId")) == null) return Result.error("404", "视频不存在");
            return Result.error("7001", "您还未开通视频彩铃会员，请先开通");
        });
        server.add("v5/videoRing/myVideos.do", true, request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<String> rings = rings(server, request.param("msisdn", ""));
            for (String contentid : rings) {
                Map<String, Object> video = find(server.list("videos"), "contentid", contentid);
                Map<String, Object> ring = new LinkedHashMap<>();
                ring.put("contentid", contentid);
                ring.put("name", video.get("name"));
                ring.put("picpath", StartApi.address(server, (String) video.get("picpath")));
                ring.put("validdate", "2099-12-31");
                ring.put("defring", list.isEmpty() ? "1" : "0");
                list.add(ring);
            }
            return Result.ok().with("list", list);
        });
        server.add("v5/videoRing/delVideo.do", true, request -> {
            List<String> rings = rings(server, request.param("msisdn", ""));
            return rings.remove(request.param("ringId")) ? Result.ok() : Result.error("404", "该视频彩铃不存在");
        });

    }

    private static Map<String, Object> video(MusicServer server, Map<String, Object> video) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : new String[]{"name", "contentid", "singername"}) out.put(key, video.get(key));
        out.put("id", number(video.get("id")));
        out.put("type", number(video.get("type")));
        out.put("url", "");
        out.put("picpath", StartApi.address(server, (String) video.get("picpath")));
        return out;
    }

    private static Map<String, Object> topic(MusicServer server, Map<String, Object> topic) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", number(topic.get("id")));
        out.put("name", topic.get("name"));
        out.put("img", StartApi.address(server, (String) topic.get("img")));
        out.put("icon", StartApi.address(server, (String) topic.get("icon")));
        out.put("type", number(topic.get("type")));
        out.put("remark", topic.get("remark"));
        out.put("count", ((List<?>) topic.get("videos")).size());
        return out;
    }

    /** Page pagenum (from 1) of pagecount items; past the end an empty page. */
    private static <T> List<T> page(List<T> items, int pagecount, int pagenum) {
        int from = Math.max(0, (pagenum - 1) * pagecount);
        if (pagecount <= 0 || from >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pagecount)));
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value) {
        for (Map<String, Object> item : items) {
            Object field = item.get(key);
            String text = field instanceof Number ? String.valueOf(number(field)) : String.valueOf(field);
            if (text.equals(value)) return item;
        }
        return null;
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }

    /** The user's video rings, first taken from the data file. */
    @SuppressWarnings("unchecked")
    private static List<String> rings(MusicServer server, String msisdn) {
        return (List<String>) server.state.computeIfAbsent("videoRings:" + msisdn, key -> {
            List<String> rings = new ArrayList<>();
            if (server.data.getAsJsonObject("userVideoRings").has(msisdn)) {
                server.data.getAsJsonObject("userVideoRings").getAsJsonArray(msisdn).forEach(id -> rings.add(id.getAsString()));
            }
            return Collections.synchronizedList(rings);
        });
    }

}
