/*
 * Event carrying a search keyword, set once in the constructor.
 */
package android.mivarix.com.songcomponent.ui.event;

public class SearchEvent {
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public SearchEvent(String keyWord){
        this.keyWord = keyWord;
    }
}
