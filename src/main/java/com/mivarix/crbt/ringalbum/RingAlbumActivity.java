/*
 * Opens a ring album. It reads a serialized RingBoard from the launching intent under RING_BOARD
 * and passes it to a new album fragment's arguments. It then creates the presenter, which wires
 * itself to the fragment, and adds the fragment to the container. It reuses the ranking screen's
 * activity layout and container id.
 */
package com.mivarix.crbt.ringalbum;

import android.content.Intent;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.data.bean.RingBoard;
import com.mivarix.woplayer.R;

public class RingAlbumActivity extends BaseActivity {

    /**
     * Intent extra key for the board. RingAlbumFragment also uses it as its argument bundle key.
     */
    public static final String RING_BOARD = "RING_BOARD";


    private RingAlbumContract.RingAlbumPresenter ringAlbumPresenter;

    private RingAlbumFragment ringAlbumFragment;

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
        Intent intent = getIntent();
        // If the extra is missing, this is null and the fragment skips all of its content setup.
        RingBoard ringBoard = (RingBoard) intent.getSerializableExtra(RING_BOARD);
        ringAlbumFragment =RingAlbumFragment.newInstance(ringBoard);
        ringAlbumPresenter=new RingAlbumPresenter(ringAlbumFragment,this);
        //将Fragment添加到Activty中
        ActivityUtils.addFragmentToActivity(this.getSupportFragmentManager(),
                ringAlbumFragment, R.id.crbt_rank_content_fl);
    }
}
