/*
 * Binds category entries into a list where the first row is drawn as a tall, blue header and every
 * later row as a short, outlined cell.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.Categorys;
import android.changker.com.commoncomponent.utils.CommonUtils;
import android.content.Context;
import android.view.ViewGroup;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class CategoryAdapter extends CommonAdapter<Categorys.ListBean> {

    private Context mContext;

    public CategoryAdapter(Context context, Class<? extends Categorys.ListBean> mDataClass, int layoutId) {
        super(context, mDataClass, layoutId);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, Categorys.ListBean categoryItem, int position) {
        ViewGroup.LayoutParams layoutParams = null;

        // Height, background and text colour are set in both branches because recycled item views
        // keep whatever the previous binding left.
        layoutParams = holder.itemView.getLayoutParams();

        if (position == 0) {
            // 72 dp is exactly twice the 36 dp of ordinary rows, which leaves room for the
            // two-line header text built below.
            layoutParams.height = CommonUtils.dip2px(mContext, 72);
            holder.setBackgroundRes(R.id.song_item_category_tv, R.drawable.song_blue_text_bg);
            holder.setTextColorRes(R.id.song_item_category_tv, R.color.white);
        } else {
            holder.setBackgroundRes(R.id.song_item_category_tv, R.drawable.song_item_song_board_text_bg);
            holder.setTextColorRes(R.id.song_item_category_tv, R.color.app_blue);
            layoutParams.height = CommonUtils.dip2px(mContext, 36);
        }

        holder.itemView.setLayoutParams(layoutParams);

        if (position == 0) {
            // A four-character header name is split into two lines of two, e.g. "ABCD" becomes
            // "AB\nCD"; names of any other length stay on one line.
            if (categoryItem.getName().length() == 4) {
                String tag = categoryItem.getName().substring(0, 2) + "\n" + categoryItem.getName().substring(2, 4);
                holder.setText(R.id.song_item_category_tv, tag);
            } else {
                holder.setText(R.id.song_item_category_tv, categoryItem.getName());
            }
        } else
            holder.setText(R.id.song_item_category_tv, categoryItem.getName());
    }
}
