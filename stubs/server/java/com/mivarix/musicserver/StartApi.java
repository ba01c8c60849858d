/* Part of the replacement music server (see MusicServer): what the app asks at its start. */
package com.mivarix.musicserver;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StartApi {
    private StartApi() {
    }

    static void register(MusicServer server) {
        // user config: a user the server no longer knows is told to log in again (status "1")
        server.add("v5/client/config.do", true, request -> {
            String msisdn = request.param("msisdn");
            boolean known = msisdn == null || server.data.getAsJsonObject("config").getAsJsonArray("knownMsisdns").toString().contains("\"" + msisdn + "\"")
                    || msisdn.equals(server.state.get("loginMsisdn"));
            return Result.ok()
                    .with("status", known ? "0" : "1")
                    .with("loginmsg", known ? "" : "登录已失效，请重新登录")
                    .with("ipv6", false);
        });
        // splash pictures with their active windows; image and link addresses point back at this server
        server.add("v5/splash/info.do", true, request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> entry : server.list("splash")) {
                for (String size : new String[]{"smaillimg", "nomalimg", "largeimg"}) {
                    Object image = entry.get(size);
                    if (image != null) entry.put(size, address(server, String.valueOf(image)));
                }
                entry.put("linkurl", System.getProperty(MusicServer.PROPERTY) + entry.get("linkurl"));
                long now = System.currentTimeMillis();
                entry.put("begindate", now + ((Number) entry.get("begindate")).longValue());
                entry.put("enddate", ((Number) entry.get("enddate")).longValue() == 0 ? 0 : now + ((Number) entry.get("enddate")).longValue());
                list.add(entry);
            }
            return Result.ok().with("resultcount", list.size()).with("list", list);
        });
        // inside the service area unless the request comes through the refused address header
        server.add("v5/client/checkip.do", true, request -> {
            String ip = request.header("X-Forwarded-For") != null ? request.header("X-Forwarded-For") : "127.0.0.1";
            boolean refused = server.data.getAsJsonObject("config").getAsJsonArray("refusedIps").toString().contains("\"" + ip + "\"");
            return Result.ok().with("realip", ip).with("ifcnip", refused ? "0" : "1");
        });
        // an update is offered when the app's version is below the newest one
        server.add("v5/client/version.do", true, request -> {
            Map<String, Object> version = server.gson.fromJson(server.data.get("version"), Map.class);
            int newest = ((Number) version.get("versioncode")).intValue();
            int forcedBelow = ((Number) version.get("forcebelow")).intValue();
            int current = request.intParam("currentversion", 0);
            String need = current >= newest ? "0" : current < forcedBelow ? "2" : "1";
            return Result.ok().with("needupdate", need)
                    .with("updateversion", version.get("versionname"))
                    .with("updateinfo", version.get("updateinfo"))
                    .with("downloadurl", address(server, "apk/latest.apk"));
        });
        // the web pages the app links to (privacy terms, service terms, the advert's page), from the data files
        for (Map<String, Object> page : server.list("pages")) {
            server.add((String) page.get("path"), false, request -> "<!DOCTYPE html><html><head><meta charset='utf-8'><title>"
                    + page.get("title") + "</title></head><body><h3>" + page.get("title") + "</h3><p>" + page.get("text") + "</p></body></html>");
        }
        // pictures named in the data files
        server.add("img", false, request -> image(request.param("name")));
    }

    static String address(MusicServer server, String image) {
        return System.getProperty(MusicServer.PROPERTY) + "/img?name=" + image;
    }

    static byte[] image(String name) {
        if (name == null || !name.matches("[a-z0-9_]+\\.png")) return null;
        try (InputStream in = StartApi.class.getResourceAsStream("/musicserver/img/" + name)) {
            if (in == null) return null;
            return in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
