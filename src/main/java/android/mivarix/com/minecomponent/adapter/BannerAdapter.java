/*
 * Shows a list of banner entries, each row displaying only the banner image loaded from the
 * entry's URL into the img_banner view.
 */
package android.mivarix.com.minecomponent.adapter;

import android.changker.com.commoncomponent.bean.BannerList;
import android.content.Context;
import android.mivarix.com.minecomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class BannerAdapter extends CommonAdapter<BannerList.BannerlistBean> {

    public BannerAdapter(Context mContext, Class<? extends BannerList.BannerlistBean> mClasz, int mLayoutId) {
        super(mContext, mClasz, mLayoutId);
    }

    @Override
    protected void convert(ViewHolder holder, BannerList.BannerlistBean data, int position) {
        // Only the image URL is bound, so the entry's other fields never appear in the row.
        holder.setImageByUrl(R.id.img_banner,data.getBannerimg());
    }
}
