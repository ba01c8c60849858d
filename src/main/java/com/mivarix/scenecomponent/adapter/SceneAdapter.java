/*
 * Renders song-board titles as tags with one highlighted position: the selected tag is black on
 * yellow, the rest are yellow on the unselected background. The selection starts at 0. selectItem
 * moves it and redraws every row, so the old highlight is cleared.
 */
package com.mivarix.scenecomponent.adapter;

import android.changker.com.commoncomponent.bean.DynamicSongBoardList;
import android.content.Context;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;
import com.mivarix.scenecomponent.R;

public class SceneAdapter extends CommonAdapter<DynamicSongBoardList.SongboardlistBean> {
    private int selectPosition=0;
    private Context mContext;
    public SceneAdapter(Context context, Class<? extends DynamicSongBoardList.SongboardlistBean> clazz, int layoutId) {
        super(context, clazz, layoutId);
        this.mContext=context;
    }

    @Override
    protected void convert(ViewHolder holder, DynamicSongBoardList.SongboardlistBean songboardlistBean, int position) {
        holder.setText(R.id.tv_scene,songboardlistBean.getTitle());
        // The comparison is by adapter position, so if the data changes the highlight stays on the
        // index, not on the item.
        if(position==selectPosition){
            holder.setTextColorRes(R.id.tv_scene, R.color.black);
            holder.setBackgroundRes(R.id.tv_scene,R.drawable.scene_rectangle_yellow);
        }else {
            holder.setTextColorRes(R.id.tv_scene, R.color.app_yellow);
            holder.setBackgroundRes(R.id.tv_scene,R.drawable.scene_menu_unselect);
        }
    }
    public void selectItem(int position){
        selectPosition=position;
        notifyDataSetChanged();
    }
}
