/*
 * Binds each singer entry to a search-result cell. It shows the singer's name and loads the
 * singer's picture URL into a circular image view.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.HotSingerList;
import android.content.Context;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class HotSingerAdapter extends CommonAdapter<HotSingerList.SingerlistBean> {
    public HotSingerAdapter(Context context, Class<? extends HotSingerList.SingerlistBean> mDataClass, int layoutId) {
        super(context, mDataClass, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, HotSingerList.SingerlistBean singerlistBean, int position) {
        holder.setText(R.id.search_singer_tv_name,singerlistBean.getSingername());
        holder.setCircleImageByUrl(R.id.search_singer_iv_pic,singerlistBean.getPicurl());
    }
}
