package android.changker.com.commoncomponent.dao;

/**
 * One search keyword kept in the local history. Readers order by createTime, newest first, and a
 * repeated keyword is deleted and inserted again with a new time.
 */
public class SearchHistoryInfo {

    /**
     * Boxed, so a new row has a null key until it is inserted.
     */
    private Long id;
    private String keyWord;
    /**
     * Milliseconds since the epoch; reads 0 until set.
     */
    private long createTime;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public SearchHistoryInfo(Long id, String keyWord, long createTime) {
        this.id = id;
        this.keyWord = keyWord;
        this.createTime = createTime;
    }

    public SearchHistoryInfo() {
    }
}
