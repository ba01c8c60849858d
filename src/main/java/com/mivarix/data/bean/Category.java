/*
 * A top-level category with a lazily created list of sub-categories.
 * CategorySongBoards.fixCategories prunes that list.
 */
package com.mivarix.data.bean;

import java.util.ArrayList;
import java.util.List;

public class Category {
    public String code;
    public int id;
    public String name;

    public List<Sub> subList;

    /**
     * Creates subList on first use. A category that never calls add keeps a null subList.
     */
    public void add(String subCode, int subId,String subName,int sublocation) {
        if (subList == null) {
            subList = new ArrayList<>();
        }
        Sub sub = new Sub();
        sub.code = subCode;
        sub.id = subId;
        sub.name = subName;
        sub.parentPos = sublocation;
        subList.add(sub);
    }

    /**
     * An inner, non-static class, so each Sub keeps a reference to the Category that created it.
     */
    public class Sub {
        public String code;
        public int id;
        public String name;
        public int parentPos;
    }
}
