/*
 * Fills each favourite-singer cell from a MyFavSingersResult.SingerlistBean, putting the singer
 * name into the text field and loading the picture URL as a circular image. The layout id passed
 * to the constructor must contain search_singer_tv_name and search_singer_iv_pic.
 */
package android.mivarix.com.songcomponent.ui.singer;

import android.changker.com.commoncomponent.bean.MyFavSingersResult;
import android.content.Context;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class FavSingerAdapter extends CommonAdapter<MyFavSingersResult.SingerlistBean> {
    public FavSingerAdapter(Context context, Class<? extends MyFavSingersResult.SingerlistBean> t, int layoutId) {
        super(context, t, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, MyFavSingersResult.SingerlistBean item, int position) {
        holder.setText(R.id.search_singer_tv_name, item.getSingername())
                .setCircleImageByUrl(R.id.search_singer_iv_pic, item.getPicurl());
    }
}
