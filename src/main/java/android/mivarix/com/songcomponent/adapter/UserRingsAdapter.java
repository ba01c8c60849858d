/*
 * Binds the user's ring entries as rows with singer, name and picture, and forwards delete and set
 * taps to one registered listener. Rows whose getPlaying is true get the yellow color pair, and
 * all others get the white pair. The listener is optional: until setmRingOperListener is called,
 * taps do nothing.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.UserRingResult;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class UserRingsAdapter extends CommonAdapter<UserRingResult.ListEntity> {

    /**
     * Stays null until set. Each click handler reads it at tap time, so a listener set after
     * binding still receives taps.
     */
    private OnRingOperListener mListener;

    public UserRingsAdapter(Context context, Class<? extends UserRingResult.ListEntity> dataClass, int layoutRes) {
        super(context, dataClass, layoutRes);
    }

    @Override
    protected void convert(final ViewHolder holder, final UserRingResult.ListEntity data, final int position) {
        holder.setText(R.id.song_tv_song_item_singer_name, data.getRingsinger());
        holder.setText(R.id.song_tv_song_item_song_name, data.getRingname());
        // Both branches set colors so that a recycled holder never keeps another row's playing
        // highlight.
        if (data.getPlaying()) {
            holder.setTextColorRes(R.id.song_tv_song_item_singer_name, R.color.light_app_yellow);
            holder.setTextColorRes(R.id.song_tv_song_item_song_name, R.color.app_yellow);
        } else {
            holder.setTextColorRes(R.id.song_tv_song_item_singer_name, R.color.light_white);
            holder.setTextColorRes(R.id.song_tv_song_item_song_name, R.color.white);
        }
        // Falls back to getSingerpicpath only when getAlbumpicpath is null or empty.
        holder.setImageByUrl(R.id.img_song, TextUtils.isEmpty(data.getAlbumpicpath()) ? data.getSingerpicpath() : data.getAlbumpicpath());
        holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRingDel(holder, data, position);
                }
            }
        });
        holder.setOnClickListener(R.id.btn_set, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRingSet(holder, data, position);
                }
            }
        });
    }

    public void setmRingOperListener(OnRingOperListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callbacks receive the holder, the entry and the position from bind time. The adapter changes
     * none of its items on either call.
     */
    public interface OnRingOperListener {
        void onRingDel(ViewHolder holder, UserRingResult.ListEntity data, int position);

        void onRingSet(ViewHolder holder, UserRingResult.ListEntity data, int position);
    }
}
