/*
 * Connects WinnerFragment's @BindView fields to views in an inflated layout, and later disconnects
 * them. ButterKnife.bind(target, view) finds this class by the target's class name plus the
 * _ViewBinding suffix and calls the constructor. The constructor looks up each id in source and
 * assigns the view to the matching field, and unbind reverses this by nulling every field. The two
 * form a one-shot pair: unbind may run only once per instance.
 */
package com.app.live.game.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WinnerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private WinnerFragment target;

    public WinnerFragment_ViewBinding(WinnerFragment target, View source) {
        this.target = target;

        // Each lookup checks both presence and type. The quoted field description goes into the
        // exception text if the id is missing or the view is another class, so binding stops at
        // the first bad id.
        target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
        target.firstAward = Utils.findRequiredViewAsType(source, R.id.first_award, "field 'firstAward'", TextView.class);
        target.secondName = Utils.findRequiredViewAsType(source, R.id.second_name, "field 'secondName'", TextView.class);
        target.secondAward = Utils.findRequiredViewAsType(source, R.id.second_award, "field 'secondAward'", TextView.class);
        target.thirdName = Utils.findRequiredViewAsType(source, R.id.third_name, "field 'thirdName'", TextView.class);
        target.thirdAward = Utils.findRequiredViewAsType(source, R.id.third_award, "field 'thirdAward'", TextView.class);
        target.selfName = Utils.findRequiredViewAsType(source, R.id.self_name, "field 'selfName'", TextView.class);
        target.selfAward = Utils.findRequiredViewAsType(source, R.id.self_award, "field 'selfAward'", TextView.class);
        target.selfAwardPostfix = Utils.findRequiredViewAsType(source, R.id.self_award_postfix, "field 'selfAwardPostfix'", TextView.class);
        target.selfId = Utils.findRequiredViewAsType(source, R.id.self_id, "field 'selfId'", TextView.class);
        target.selfImage = Utils.findRequiredViewAsType(source, R.id.self_img_user, "field 'selfImage'", CircleImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", CircleImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", CircleImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        WinnerFragment target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields stay null until a new binding is made.
        target.firstName = null;
        target.firstAward = null;
        target.secondName = null;
        target.secondAward = null;
        target.thirdName = null;
        target.thirdAward = null;
        target.selfName = null;
        target.selfAward = null;
        target.selfAwardPostfix = null;
        target.selfId = null;
        target.selfImage = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
    }
}
