/*
 * Binds each music scene to a card showing its cover image, name and English name, and logs the
 * cover URL on every bind.
 */
package com.mivarix.scenecomponent.adapter;

import android.changker.com.commoncomponent.bean.MusicScene;
import android.content.Context;
import android.util.Log;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;
import com.mivarix.scenecomponent.R;

public class SceneListAdapter extends CommonAdapter<MusicScene.MusicscenelistBean> {

    public SceneListAdapter(Context context, Class<? extends MusicScene.MusicscenelistBean> clazz, int layoutId) {
        super(context, clazz, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, MusicScene.MusicscenelistBean musicscenelistBean, int position) {
        Log.e("test", "getItemCount =  "+musicscenelistBean.getCoverimg());
        holder.setImageByUrl(R.id.scene_iv_item_bg,musicscenelistBean.getCoverimg());
        holder.setText(R.id.scene_tv_item_name_ch,musicscenelistBean.getName());
        holder.setText(R.id.scene_tv_item_name_en,musicscenelistBean.getEnglishname());
    }
}
