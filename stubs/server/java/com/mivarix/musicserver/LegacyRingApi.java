/* Part of the replacement music server (see MusicServer): the older app's ring-back tone orders, the user's tones and batch favourites. */
package com.mivarix.musicserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The older app's requests that LegacyApi leaves out, signed the same way: ordering a tone as a
 * member and opening the ring function (never completed here: the answers are codes the app reads
 * as not done), taking a tone off the user's tones or making one the default, favourites added or
 * removed in one batch.
 */
final class LegacyRingApi {
    /** openRing reads 000, 302 and 103 as opened: this answer is none of them. */
    private static final String NOT_OPENED_CODE = "305";

    private LegacyRingApi() {
    }

    static void register(MusicServer server) {
        String v3 = LegacyApi.V3;
        String v5 = LegacyApi.V5;
        String secret = LegacyApi.APP_SECRET;
        LegacyApi.add(server, v5 + "order/ringorder.do", secret, request -> Result.error(LegacyApi.UNPAID_CODE, LegacyApi.UNPAID_MSG));
        LegacyApi.add(server, v5 + "order/openRing.do", secret, request -> Result.error(NOT_OPENED_CODE, "炫铃功能开通未完成，请稍后再试"));

        // --- the user's tones: "R" + song id, as ring/myrings.do lists them ---
        LegacyApi.add(server, v3 + "ring/delring.do", secret, request -> {
            Map<String, Object> user = LegacyApi.userByMsisdn(server, request.param("msisdn"));
            if (user == null) return Result.error("202", "用户未开通彩铃");
            List<?> rings = (List<?>) user.get("rings");
            List<Object> left = new ArrayList<>();
            for (Object id : rings) if (!("R" + LegacyApi.num(id)).equals(request.param("ringid"))) left.add(id);
            if (left.size() == rings.size()) return Result.error("203", "铃音不存在");
            user.put("rings", left);
            return Result.ok().with("resultmsg", "删除成功");
        });
        LegacyApi.add(server, v3 + "ring/setdefaultring.do", secret, request -> {
            Map<String, Object> user = LegacyApi.userByMsisdn(server, request.param("msisdn"));
            if (user == null) return Result.error("202", "用户未开通彩铃");
            for (Object id : (List<?>) user.get("rings")) {
                if (("R" + LegacyApi.num(id)).equals(request.param("ringid"))) {
                    user.put("defring", LegacyApi.num(id));
                    return Result.ok().with("resultmsg", "设置成功");
                }
            }
            return Result.error("203", "铃音不存在");
        });

        // --- favourites in a batch: list is the JSON of the objects, opertype 1 adds, 2 removes ---
        LegacyApi.add(server, v5 + "my/stowfavbatch.do", secret, request -> {
            String userid = request.header("Userid");
            if (LegacyApi.userById(server, userid) == null) return Result.error("402", "请先登录");
            List<Map<String, Object>> objects = server.gson.fromJson(request.param("list", "[]"),
                    new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            List<Map<String, Object>> favs = LegacyApi.favourites(server, userid);
            String objtype = request.param("objtype");
            for (Map<String, Object> object : objects) {
                favs.removeIf(fav -> fav.get("objid").equals(object.get("objid")) && fav.get("objtype").equals(objtype));
                if ("1".equals(request.param("opertype"))) {
                    Map<String, Object> song = LegacyApi.song(server, String.valueOf(object.get("objid")), null);
                    favs.add(LegacyApi.map("objid", object.get("objid"), "objtype", objtype, "objname", object.get("objname"),
                            "singername", object.get("singername"), "songid", song == null ? 0 : LegacyApi.num(song.get("songid")),
                            "picurl", StartApi.address(server, "legacy_cover.png"), "inserttime", String.valueOf(System.currentTimeMillis())));
                }
            }
            return Result.ok();
        });
    }
}
