package android.mivarix.com.songcomponent.ui.itemview;

import android.changker.com.commoncomponent.bean.BannerList;
import android.changker.com.commoncomponent.utils.GlideImageLoader;
import android.changker.com.commoncomponent.utils.ScaleInPageTransformer;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.home.OnHomeClickEvent;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a BannerList to a carousel whose pages show each entry's banner image, loaded through
 * GlideImageLoader, with a scale transform and a gap between pages. A tap on a page looks up the
 * entry at the same index and passes it to the OnHomeClickEvent set by the setter, which has to be
 * set before the first tap.
 */
public class HomeBannerItemView extends MultiItemView<BannerList> {
    private OnHomeClickEvent onHomeBannerItemViewViewClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.song_item_view_home_banner;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final BannerList item, int position) {

        //获得Banner控件
        Banner banner=holder.getView(R.id.banner);
        // 获取到 ViewPager
        BannerViewPager bannerViewPager = (BannerViewPager) banner.findViewById(R.id.bannerViewPager);
        // 设置缓存的页数
        bannerViewPager.setOffscreenPageLimit(3);
        //设置左右两边留白大小，单位像素
        int pageMargin = (int) (20 * Resources.getSystem().getDisplayMetrics().density);//将dp转为像素
        // Conversion uses the system display density, so no Context is needed; with density 3.0
        // the 20dp gap becomes 60 pixels.
        bannerViewPager.setPageMargin(pageMargin);

        // Passing false keeps the pages in normal drawing order while ScaleInPageTransformer
        // animates them.
        banner.setPageTransformer(false,new ScaleInPageTransformer());

        //设置图片资源
        List<String> images = new ArrayList<>();
        // Images are added in list order, which keeps each banner page index equal to the list
        // index looked up on click.
        for (int i=0;i<item.getBannerlist().size();i++){
            images.add(item.getBannerlist().get(i).getBannerimg());
        }

        banner.setImages(images)
                .setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .start();

        //banner点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                onHomeBannerItemViewViewClickListener.onHomeHotSongItemViewClick(item.getBannerlist().get(position));
            }
        });

    }

    public void setOnHomeBannerItemViewViewClickListener(OnHomeClickEvent onHomeBannerItemViewViewClickListener) {
        this.onHomeBannerItemViewViewClickListener = onHomeBannerItemViewViewClickListener;
    }
}
