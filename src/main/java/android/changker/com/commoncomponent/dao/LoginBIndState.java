package android.changker.com.commoncomponent.dao;

/**
 * Remembers, per user id, that a third-party login chose not to bind a phone number, so the bind
 * prompt is not shown again for that user.
 */
public class LoginBIndState {

    private Long id;
    private String userid;
    /**
     * true when the user skipped binding; reads false until set.
     */
    private boolean unbind;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public boolean getUnbind() {
        return this.unbind;
    }

    public void setUnbind(boolean unbind) {
        this.unbind = unbind;
    }

    public LoginBIndState(Long id, String userid, boolean unbind) {
        this.id = id;
        this.userid = userid;
        this.unbind = unbind;
    }

    public LoginBIndState() {
    }
}
