/*
 * Hosts the ring ranking screen. It builds the fragment, builds the presenter around it, and then
 * places the fragment in the layout's content container.
 */
package com.mivarix.crbt.crbtrank;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

public class CrbtRankActivity extends BaseActivity {

    private CrbtRankContract.CrbtRankPresenter crbtRankPresenter;

    private CrbtRankFragment crbtRankFragment;


    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_crbt_rank;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {
        // The presenter's constructor calls setPresenter on this fragment. Creating it before the
        // fragment is added means the fragment has its presenter by the time its view is built.
        crbtRankFragment=CrbtRankFragment.newInstance();
        crbtRankPresenter=new CrbtRankPresenter(crbtRankFragment,this);
        //将Fragment添加到Activty中
        ActivityUtils.addFragmentToActivity(this.getSupportFragmentManager(),
                crbtRankFragment, R.id.crbt_rank_content_fl);
    }
}
