package com.mivarix.seen.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

/** Hosts the mine tab's fragment the way the main screen does: one container, the fragment added to it. */
public class MineHostActivity extends AppCompatActivity {
    static final int CONTAINER = 0x7f0f0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }
}
