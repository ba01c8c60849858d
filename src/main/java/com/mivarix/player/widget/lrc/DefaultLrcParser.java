/*
 * Turns lyric text into time-sorted rows. It reads the text line by line through LrcRowUtil and
 * gives each row a duration that runs to the start of the next row. One shared instance is used
 * through getIstance.
 */
package com.mivarix.player.widget.lrc;

import android.changker.com.commoncomponent.utils.LrcRowUtil;
import android.changker.com.commoncomponent.view.lrc.LrcRow;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultLrcParser implements ILrcParser {

    private DefaultLrcParser() {
    }

    private static final DefaultLrcParser istance = new DefaultLrcParser();

    public static final DefaultLrcParser getIstance() {
        return istance;
    }

    @Override
    public List<LrcRow> getLrcRows(String lrcText) {
        // Null or empty text returns null rather than an empty list.
        if (TextUtils.isEmpty(lrcText)) {
            return null;
        }
        BufferedReader br = new BufferedReader(new StringReader(lrcText));
        List<LrcRow> rows = new ArrayList<LrcRow>();
        try {
            String lrcLine;
            while ((lrcLine = br.readLine()) != null) {
                List<LrcRow> rs = LrcRowUtil.createRows(lrcLine);
                // Lines that give no rows are skipped.
                if (null != rs && rs.size() > 0) {
                    rows.addAll(rs);
                }
            }
            Collections.sort(rows);

            int len = rows.size();
            for (int i = 0; i < len - 1; i++) {
                // Duration is the gap to the next row, e.g. rows at 12000 and 15500 give the first
                // row 3500.
                rows.get(i).setTotalTime(rows.get(i + 1).getTime() - rows.get(i).getTime());
            }
            // The last row gets a fixed 5000; with no rows at all, get(-1) throws and the catch
            // returns null.
            rows.get(len - 1).setTotalTime(5000);
        } catch (Exception e) {
            rows = null;
            e.printStackTrace();
        } finally {
            try {
                if (br != null)
                    br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return rows;
    }


}
