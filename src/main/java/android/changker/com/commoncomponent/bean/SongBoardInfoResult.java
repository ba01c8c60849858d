/*
 * Wraps one SongMenu as info, alongside a result code and message. Its only logic is toString.
 */
package android.changker.com.commoncomponent.bean;

public class SongBoardInfoResult {

    private SongMenu info;
    private String resultcode;
    private String resultmsg;


    public SongBoardInfoResult() {
    }

    public void setInfo(SongMenu info) {
        this.info = info;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }


    public SongMenu getInfo() {
        return info;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    @Override
    public String toString() {
        // info is printed through SongMenu.toString, which also prints every SongData in its song
        // list, so the output grows with that list.
        return "SongBoardInfoResult{" +
                "info=" + info +
                ", resultcode='" + resultcode + '\'' +
                ", resultmsg='" + resultmsg + '\'' +
                '}';
    }
}
