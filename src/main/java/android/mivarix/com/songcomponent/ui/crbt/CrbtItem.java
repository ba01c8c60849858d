package android.mivarix.com.songcomponent.ui.crbt;

import java.util.List;

/** One row of the ring-back tone rights: the icons of its five rights, in order. */
public class CrbtItem {
    private final List<Integer> resIds;

    public CrbtItem(List<Integer> resIds) {
        this.resIds = resIds;
    }

    public List<Integer> getResIds() {
        return resIds;
    }
}
