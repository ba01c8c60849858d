/*
 * Backs a ListView of the quality variants (SongRes) available for a song. Each row is labeled
 * with its quality and bitrate, and marked selected when its quality equals mCurrentQuality. That
 * value starts from SongQualityUtil and changes through changeSongQuality. isEnabled lets a row be
 * tapped when some entry's normalized quality number matches the row's quality. The normalization
 * in getQalityNum sets a flag that stays on, so its results depend on which entries it has already
 * seen.
 */
package com.mivarix.woplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.mivarix.common.util.SongQualityUtil;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.bean.SongRes;
import com.mivarix.woplayer.R;

import java.util.List;

public class SongQualityAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SongRes> mSongRes = null;
    private SongQuality mCurrentQuality;
    /**
     * Once any entry with NORMAL's number passes through getQalityNum, this stays true for the
     * adapter's lifetime.
     */
    private boolean mHaveNormal;
    
    public SongQualityAdapter(Context context){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mCurrentQuality = SongQualityUtil.getCurrentSongQuality();
        mHaveNormal = false;
    }
    
    /**
     * songRes must be non-null or the logging loop throws. The list is not notified here, so the
     * caller must trigger a redraw.
     */
    public void setData(List<SongRes> songRes){
        mSongRes = songRes;
        for(SongRes song : songRes){
            XLog.i("fileType = " + song.fileType);
        }
    }
    
    public List<SongRes> getData(){
        return mSongRes;
    }

    @Override
    public int getCount() {

        if(mSongRes != null){
            return mSongRes.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Requires setData to have been called and position to be within the list.
        return mSongRes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.item_song_quality, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTvQualityName = (TextView) convertView.findViewById(R.id.tv_quality_name);
            viewHolder.mIvSelectIndicator = (ImageView) convertView.findViewById(R.id.iv_quality_select_indicator);
            viewHolder.mLayoutQuality = (ViewGroup) convertView.findViewById(R.id.ll_item_song_quality);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SongRes songRes = (SongRes) getItem(position);
        // Only NORMAL, HIGH and FLAC get a label; any other quality leaves the text empty.
        SongQuality quality = SongQuality.getVaue(songRes.fileType);
        String text = "";
        switch (quality){
            case NORMAL:
                text = mContext.getString(R.string.quality_normal)+"品质(128kbps)";
                break;
            case HIGH:
                text = mContext.getString(R.string.quality_high)+"品质(192kbps)";
                break;
            case FLAC:
                text = mContext.getString(R.string.quality_flac)+"品质(320kbps)";
                break;
        }
        viewHolder.mTvQualityName.setText(text);
        // Comparing with == works because SongQuality is an enum; the indicator is hidden on other
        // rows so recycled views do not keep it.
        if (quality == mCurrentQuality) {
            viewHolder.mTvQualityName.setSelected(true);
            viewHolder.mIvSelectIndicator.setVisibility(View.VISIBLE);

        }else {
            viewHolder.mTvQualityName.setSelected(false);
            viewHolder.mIvSelectIndicator.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder{
        TextView mTvQualityName;
        ImageView mIvSelectIndicator;
        ViewGroup mLayoutQuality;
    }
    
    /**
     * Each position takes the quality of its own entry in mSongRes. Only when there is no such entry
     * do positions map to a fixed order: 0 FLAC, 1 HIGH, 2 NORMAL, 3 RINGTONE, anything else NORMAL.
     * RINGTONE rows are always enabled. The others are enabled only
     * if some entry's quality number matches.
     */
    @Override
    public boolean isEnabled(int position) {
        boolean enable = true;
        //获取当前需要显示的音质
        int quality;
        switch (position){
            case 0:
                quality = SongQuality.FLAC.getQuaNum();
                break;
            case 1:
                quality = SongQuality.HIGH.getQuaNum();
                break;
            case 2:
                quality = SongQuality.NORMAL.getQuaNum();
                break;
            case 3:
                quality = SongQuality.RINGTONE.getQuaNum();
                break;
            case 5:
                quality = SongQuality.NORMAL.getQuaNum();
                break;
            default:
                quality = SongQuality.NORMAL.getQuaNum();
                break;
        }
        // Example: with two entries, position 1 takes entry 1's normalized number, while position
        // 4 falls back to NORMAL from the switch above.
        SongQuality currentQuality = SongQuality.getVaue(mSongRes != null && position < mSongRes.size() ?
                getQalityNum(mSongRes.get(position)) : quality);
        if(!(currentQuality == SongQuality.RINGTONE)){
            if(mSongRes != null){
                // Each getQalityNum call in this scan can turn mHaveNormal on partway through, so
                // entries before the NORMAL entry may be normalized differently from those after
                // it.
                for(int i = 0;i < mSongRes.size();i++){
                    SongRes sr = mSongRes.get(i);
                    int num = getQalityNum(sr);
                    if(num == currentQuality.getQuaNum()){
                        return enable;
                    }
                }
            }
            enable = false;
            return enable;
        }else{
            return enable;
        }
        
    }
    
    /**
     * Normalizes an entry's fileType. Until an entry with NORMAL's number has been seen, a
     * fileType of 5 is reported as NORMAL's number; after that, 5 is returned unchanged. This also
     * sets the flag as a side effect.
     */
    private int getQalityNum(SongRes songRes){
        if(songRes.fileType == SongQuality.NORMAL.getQuaNum()){
            mHaveNormal = true;
        }
        
        int result = mHaveNormal ?
                songRes.fileType :
                (songRes.fileType == 5 ?
                        SongQuality.NORMAL.getQuaNum() : songRes.fileType);
        
        return result;
    }
    
    /**
     * A null quality is ignored; otherwise the selection moves and every row is redrawn.
     */
    public void changeSongQuality(SongQuality quality){
        if ((quality != null)) {
            mCurrentQuality = quality;
            notifyDataSetChanged();
        }
    }
    
    public SongQuality getCurrentSongQuality(){
        return mCurrentQuality;
    }
}
