/*
 * Contract for a view that shows a list of LrcRow, moves to a time in milliseconds through seekTo,
 * and styles its highlighted and common rows, a time line and the time text.
 */
package android.changker.com.commoncomponent.view.lrc;

import java.util.List;

public interface ILrcView {
    void setLrcRows(List<LrcRow> lrcRows);

    void seekTo(int ms, boolean smooth, boolean fromUser);

    void setTouchable(boolean touchable);

    void setLoading(boolean isLoading);

    void reset();

    void setLinePadding(int linePadding);

    void setTimeTextColor(int color);

    void setTimeTextSize(int size);

    void setTimeLineColor(int color);

    void setTimeLineHeight(int height);

    void setHighLightLrcSize(int size);

    void setCommonLrcSize(int size);

    void setHighLightLrcColor(int color);

    void setCommonLrcColor(int color);

    public void setSingleLine(boolean singleLine);
}
