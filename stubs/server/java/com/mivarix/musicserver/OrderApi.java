/* Part of the replacement music server (see MusicServer): ring-back tones, membership and their ordering, the user's rings and video rings. */
package com.mivarix.musicserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Ordering is never granted here: an order that needs paying answers a confirm address, the H5
 * pay page (h5/pay.html), which only ever says the order is not paid; what needs a membership
 * answers 7001 (the video ring membership is missing), and a membership nobody has cannot be
 * cancelled. A carrier user is one whose number has a Unicom prefix. The rings a user already has
 * come from the data file (order.json "ringOwners", "videoRingOwners"), by number; setting one as
 * default and deleting one change the copy in memory.
 */
final class OrderApi {
    private static final String NEEDS_VIDEO_VIP = "7001";

    private OrderApi() {
    }

    static void register(MusicServer server) {
        server.add("v5/order/checkVolte.do", true, request -> Result.ok().with("flag", false));
        server.add("v5/login/checkoperator.do", true, request -> {
            String msisdn = request.param("msisdn", "");
            if (msisdn.isEmpty()) return Result.error("300", "请先登录");
            boolean unicom = false;
            for (String prefix : LoginApi.UNICOM_PREFIXES) unicom |= msisdn.startsWith(prefix);
            return Result.ok().with("iscucc", unicom ? "1" : "0");
        });

        // ring-back tone orders: the free ones need the membership, the paid ones a confirmed payment
        for (String free : new String[]{"v5/order/freeringorder.do", "v5/order/ringorderVolte.do", "v5/order/ringorder.do"}) {
            server.add(free, true, request -> {
                if (request.param("msisdn", "").isEmpty()) return Result.error("300", "请先登录");
                if (ring(server, request) == null) return Result.error("404", "该歌曲暂无彩铃");
                return Result.error(NEEDS_VIDEO_VIP, "您还未开通视频彩铃会员，请先开通");
            });
        }
        for (String paid : new String[]{"v5/order/ringOrderAndConfirm.do", "v5/order/newRingOrderAndConfirm.do"}) {
            server.add(paid, true, request -> {
                if (request.param("msisdn", "").isEmpty()) return Result.error("300", "请先登录");
                Map<String, Object> ring = ring(server, request);
                if (ring == null) return Result.error("404", "该歌曲暂无彩铃");
                return confirm("彩铃《" + ring.get("ringname") + "》", ring.get("ringprice") + "元/首");
            });
        }
        server.add("v3/ring/opencount.do", true, request -> {
            if (request.param("msisdn", "").isEmpty()) return Result.error("300", "请先登录");
            return Result.error("7002", "开通彩铃功能需先完成支付");
        });

        // memberships
        server.add("v5/order/openvip.do", true, request -> {
            if (request.param("msisdn", "").isEmpty()) return Result.error("300", "请先登录");
            return confirm("音乐会员", "6元/月");
        });
        // closeFlag and vipType come after the validatecode and are not signed
        server.add("v5/order/openVideovip.do", true, request -> {
            if (request.param("msisdn", "").isEmpty()) return Result.error("300", "请先登录");
            if ("1".equals(request.param("closeFlag"))) return Result.error("404", "您还未开通该会员");
            return confirm("1".equals(request.param("vipType", "")) ? "视频彩铃会员（免费体验）" : "视频彩铃会员", "10元/月");
        });
        server.add("v5/order/closeVideovip.do", true, request -> Result.error("404", "您还未开通视频彩铃会员"));

        // the user's ring-back tones
        server.add("v3/ring/myrings.do", true, request -> {
            String msisdn = request.param("msisdn", "");
            if (msisdn.isEmpty()) return Result.error("300", "请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            List<String> owned = owned(server, "rings", msisdn);
            synchronized (owned) {
                for (String id : owned) {
                    Map<String, Object> ring = SongApi.byId(server.list("rings"), "ringid", id);
                    String pic = StartApi.address(server, (String) ring.get("pic"));
                    list.add(SongApi.map("ringid", id, "ringname", ring.get("ringname"), "ringsinger", ring.get("ringsinger"),
                            "ringprice", ring.get("ringprice"), "songid", ring.get("songid"), "validdate", "2099-12-31",
                            "albumpicpath", pic, "defring", id.equals(owned.get(0)) ? "1" : "0"));
                }
            }
            return Result.ok().with("list", list);
        });
        server.add("v3/ring/setdefaultring.do", true, request -> setDefault(owned(server, "rings", request.param("msisdn", "")), request.param("ringid", "")));
        server.add("v3/ring/delring.do", true, request -> delete(owned(server, "rings", request.param("msisdn", "")), request.param("ringid", "")));

        // the user's video ring-back tones; one not owned needs the membership
        server.add("v5/videoRing/myVideos.do", true, request -> {
            String msisdn = request.param("msisdn", "");
            if (msisdn.isEmpty()) return Result.error("300", "请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            List<String> owned = owned(server, "videoRings", msisdn);
            synchronized (owned) {
                for (String id : owned) {
                    Map<String, Object> video = SongApi.byId(server.list("videos"), "contentid", id);
                    list.add(SongApi.map("contentid", id, "name", video.get("name"), "picpath", StartApi.address(server, (String) video.get("picpath")),
                            "validdate", "2099-12-31", "defring", id.equals(owned.get(0)) ? "1" : "0"));
                }
            }
            return Result.ok().with("list", list);
        });
        // vipType comes after the validatecode and is not signed
        server.add("v5/videoRing/orderAndSetVideo.do", true, request -> {
            String msisdn = request.param("msisdn", "");
            if (msisdn.isEmpty()) return Result.error("300", "请先登录");
            String id = request.param("ringId", "");
            if (SongApi.byId(server.list("videos"), "contentid", id) == null) return Result.error("404", "视频不存在");
            List<String> owned = owned(server, "videoRings", msisdn);
            if (!owned.contains(id)) return Result.error(NEEDS_VIDEO_VIP, "您还未开通视频彩铃会员，请先开通");
            return setDefault(owned, id);
        });
        server.add("v5/videoRing/delVideo.do", true, request -> delete(owned(server, "videoRings", request.param("msisdn", "")), request.param("ringId", "")));
        server.add("v5/videoRing/closeVideoAccount.do", true, request -> {
            String msisdn = request.param("msisdn", "");
            if (msisdn.isEmpty()) return Result.error("300", "请先登录");
            owned(server, "videoRings", msisdn).clear();
            return Result.ok().with("resultmsg", "视频彩铃已关闭");
        });

        // the H5 pages: the membership centre (its #/privacy route shows the privacy terms) and the pay page (which never takes a payment)
        server.add("h5/woapp/index.html", false, request -> page("会员中心",
                "<p>开通会员，畅享彩铃、无损音质与歌曲下载。</p>"
                        + "<button onclick='vip.postMessage(JSON.stringify({type:\"openVip\"}))'>立即开通</button>"
                        + "<p id='privacy' hidden>隐私政策：我们按照法律法规保护您的个人信息，仅为提供服务收集您的手机号码。</p>"
                        + "<script>if(location.hash=='#/privacy')document.body.innerHTML=document.getElementById('privacy').innerHTML</script>"));
        server.add("h5/pay.html", false, request -> page("订单确认",
                "<p>" + escape(request.param("item", "")) + "　" + escape(request.param("price", "")) + "</p>"
                        + "<p>订单未支付：当前无法完成支付，请稍后再试。</p>"));
    }

    /** The ring the request names (ringid, or the song's ring by songid). */
    private static Map<String, Object> ring(MusicServer server, MusicServer.Request request) {
        Map<String, Object> ring = SongApi.byId(server.list("rings"), "ringid", request.param("ringid", ""));
        return ring != null ? ring : SongApi.byId(server.list("rings"), "songid", request.param("songid", ""));
    }

    /** An order waiting for payment: the address of its pay page. */
    private static Result confirm(String item, String price) {
        try {
            return Result.ok().with("resultmsg", "请在订购页面完成支付")
                    .with("confirmurl", System.getProperty(MusicServer.PROPERTY) + "/h5/pay.html?item=" + URLEncoder.encode(item, "UTF-8")
                            + "&price=" + URLEncoder.encode(price, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ids of a kind ("rings", "videoRings") the number has, default first, kept in memory. */
    @SuppressWarnings("unchecked")
    private static List<String> owned(MusicServer server, String kind, String msisdn) {
        return (List<String>) server.state.computeIfAbsent("order." + kind + ":" + msisdn, k -> {
            List<String> ids = new ArrayList<>();
            JsonObject owners = server.data.getAsJsonObject(kind.equals("rings") ? "ringOwners" : "videoRingOwners");
            if (owners.has(msisdn)) {
                for (Object id : server.gson.fromJson(owners.get(msisdn), List.class)) ids.add((String) id);
            }
            return Collections.synchronizedList(ids);
        });
    }

    private static Result setDefault(List<String> owned, String id) {
        synchronized (owned) {
            if (!owned.remove(id)) return Result.error("404", "您没有这个彩铃");
            owned.add(0, id);
        }
        return Result.ok().with("resultmsg", "设置成功");
    }

    private static Result delete(List<String> owned, String id) {
        return owned.remove(id) ? Result.ok().with("resultmsg", "删除成功") : Result.error("404", "您没有这个彩铃");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
