package com.mivarix.common.bean;

/**
 * What the recommend page posts to the app: a type (goVip, goBell, openLink, goSongbard,
 * goBoardlist) and, for openLink, the link.
 */
public class RecommendMessage {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
