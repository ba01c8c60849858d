/*
 * The song board category answer, as a two-level tree. Each top category has a code, an int id, a
 * name and sub-categories that carry the same three fields but no further level.
 */
package com.mivarix.data.soucre.remote.resultbean.songboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 歌单分类 (home/categorys.do): the top categories, each with its sub-categories; a
 * sub-category's id is what the category content list is asked for. The same answer carries the
 * names grouped for Categorys under "list", so this tree comes under "categorylist".
 */
public class CategorysResult {
    private String resultcode;
    private String resultmsg;
    /**
     * Without this annotation the field would be filled from the key "list", whose content is the
     * grouped names, not this tree. The field can be renamed freely as long as the annotation
     * stays.
     */
    @SerializedName("categorylist")
    private List<ListEntity> list;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {
        private String code;
        /**
         * This is an int, so an id missing from the answer reads as 0.
         */
        private int id;
        private String name;
        /**
         * This is null when a category has no subs key, so code walking the tree must check it
         * before iterating.
         */
        private List<SubsEntity> subs;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubsEntity> getSubs() {
            return subs;
        }

        public void setSubs(List<SubsEntity> subs) {
            this.subs = subs;
        }

        /**
         * This is a separate class rather than ListEntity itself, so the tree is exactly two
         * levels deep and a sub-category cannot hold subs of its own.
         */
        public static class SubsEntity {
            private String code;
            private int id;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
