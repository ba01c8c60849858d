/*
 * Pairs the category list with an LruCache of song boards keyed by category id. fixCategories then
 * drops any sub-category that has no board in that cache.
 */
package com.mivarix.data.bean;

import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有的一级分类标签及对应的二级分类标签
 */
public class CategorySongBoards {

    public List<Category> categoryList;

    public LruCache<Integer, ArrayList<SongBoard>> categoryContent;

    /**
     * Returns null when the cache itself is absent or has no entry for the id.
     */
    public List<SongBoard> getCategoryContent(int categoryId) {
        if (categoryContent != null) {
            return categoryContent.get(categoryId);
        }
        return null;
    }


    /**
     * Expects categoryList, every subList and a cached board list for each category id to be
     * present. Example: subs 3, 5 and 7 with boards tagged 3 and 7 leaves subs 3 and 7.
     */
    public void fixCategories() {
        for (Category category : categoryList) {
            List<SongBoard> current = getCategoryContent(category.id);
            // Removals are collected first and applied after the loop, because removing from
            // subList while iterating it would throw ConcurrentModificationException.
            List<Category.Sub> needDel = new ArrayList<>();
            for (Category.Sub sub : category.subList) {
                boolean isNoFind = true;
                for (SongBoard songBoard : current) {
                    if (sub.id == songBoard.requestTagId) {
                        isNoFind = false;
                        break;
                    }
                }
                if (isNoFind) {
                    needDel.add(sub);
                }
            }
            if (needDel.size() != 0) {
                category.subList.removeAll(needDel);
            }
        }
    }


}
