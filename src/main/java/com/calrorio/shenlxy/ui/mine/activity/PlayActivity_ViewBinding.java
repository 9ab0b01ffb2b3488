/*
 * Finds the two player views under a root view and assigns them to the activity's fields;
 * ButterKnife fails if either id is missing or has the wrong type. unbind clears the fields once
 * and throws if called again.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.polyv.PolyvPlayerView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class PlayActivity_ViewBinding implements Unbinder {
    private PlayActivity target;

    public PlayActivity_ViewBinding(PlayActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public PlayActivity_ViewBinding(PlayActivity target, View source) {
        this.target = target;

        target.qcloudPlayer = Utils.findRequiredViewAsType(source, R.id.qcloud_player, "field 'qcloudPlayer'", SuperPlayerView.class);
        target.polyvPlayer = Utils.findRequiredViewAsType(source, R.id.polyv_player, "field 'polyvPlayer'", PolyvPlayerView.class);
    }

    @Override
    public void unbind() {
        PlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qcloudPlayer = null;
        target.polyvPlayer = null;
    }
}
