/*
 * Plain bean for one song scene shown on the home screen: an English name, an int icon and a
 * display name, set through setters.
 */
package android.mivarix.com.songcomponent.bean;

public class HomeSongScene {
    private String enName;
    private int icon;
    private String sceneName;

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
