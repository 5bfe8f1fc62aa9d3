/*
 * Binds WinnerActivity's tab layout, pager and back icon from its layout and clears them on
 * unbind. A missing id or a wrong view type throws with the field name, and a second unbind throws
 * as well.
 */
package com.app.live.game.layout;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

public class WinnerActivity_ViewBinding implements Unbinder {
    private WinnerActivity target;

    public WinnerActivity_ViewBinding(WinnerActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.winners_tabs, "field 'tabLayout'", TabLayout.class);
        // mViewPager is bound to R.id.container, whose name differs from the field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
        WinnerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields makes the check above reject repeat calls.
        this.target = null;

        target.tabLayout = null;
        target.mViewPager = null;
        target.back = null;
    }
}
