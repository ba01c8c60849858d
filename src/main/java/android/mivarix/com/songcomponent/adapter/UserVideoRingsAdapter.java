/*
 * Binds the user's video ring entries with name, picture, an optional expiry line and a default
 * marker, and passes delete and set taps to an optional listener. The marker shows only when
 * getDefring equals "1". Handlers check the listener at tap time, so taps before
 * setmRingOperListener are ignored.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.UserVideoRingResult;
import android.content.Context;
import android.text.TextUtils;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class UserVideoRingsAdapter extends CommonAdapter<UserVideoRingResult.ListEntity> {

    private OnRingOperListener mListener;

    public UserVideoRingsAdapter(Context context, Class<? extends UserVideoRingResult.ListEntity> dataClass, int layoutRes) {
        super(context, dataClass, layoutRes);
    }

    @Override
    protected void convert(final ViewHolder holder, final UserVideoRingResult.ListEntity data, final int position) {
        holder.setText(R.id.song_tv_song_item_song_name, data.getName());
        // A null or empty getValiddate writes an empty string so that a recycled row doesn't keep
        // another entry's date. Otherwise the date follows a fixed label.
        if (!TextUtils.isEmpty(data.getValiddate())) {
            holder.setText(R.id.song_video_expired_date, "有效期至：" + data.getValiddate());
        } else {
            holder.setText(R.id.song_video_expired_date, "");
        }
        holder.setImageByUrl(R.id.img_song, data.getPicpath());
        holder.setOnClickListener(R.id.btn_delete, v -> {
            if (mListener != null) {
                mListener.onRingDel(holder, data, position);
            }
        });
        holder.setOnClickListener(R.id.btn_set, v -> {
            if (mListener != null) {
                mListener.onRingSet(holder, data, position);
            }
        });
        //设置默认标志
        if (data.getDefring().equals("1")) {
            holder.setVisible(R.id.tv_default_flag, true);
        } else {
            holder.setVisible(R.id.tv_default_flag, false);
        }
    }

    public void setmRingOperListener(OnRingOperListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Same shape as the audio ring listener, but typed for video entries.
     */
    public interface OnRingOperListener {
        void onRingDel(ViewHolder holder, UserVideoRingResult.ListEntity data, int position);

        void onRingSet(ViewHolder holder, UserVideoRingResult.ListEntity data, int position);
    }
}
