/*
 * A serializable song board record with public fields. It is grouped per category in
 * CategorySongBoards.
 */
package com.mivarix.data.bean;

import java.io.Serializable;
import java.util.List;

public class SongBoard implements Serializable {

    public String songboardid;
    public String title;
    public int songnum;
    public String coverimg;
    public int listennum;
    public String songboarddesc;
    public String createtime;
    public String createname;

    public float score;
    public List<SongData> songdate;
    public String tagname;
    /**
     * fixCategories matches this against Category.Sub.id to decide which sub-categories to keep.
     */
    public int requestTagId;
}
