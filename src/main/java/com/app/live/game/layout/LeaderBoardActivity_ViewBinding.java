/*
 * Fills LeaderBoardActivity's thirteen view fields from the inflated layout by id, and nulls them
 * on unbind so the activity no longer holds its views. ButterKnife.bind in onCreate reaches this
 * constructor after setContentView. Every lookup is required, so an id missing from
 * activity_leader_board fails the bind at once.
 */
package com.app.live.game.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
    private LeaderBoardActivity target;

    public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target, View source) {
        this.target = target;

        // Lookups run in field order. The first view that is missing or of the wrong type throws,
        // and the fields after it stay unset.
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.matchName = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'matchName'", TextView.class);
        target.matchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'matchTime'", TextView.class);
        target.inviteMessage = Utils.findRequiredViewAsType(source, R.id.invite_message, "field 'inviteMessage'", TextView.class);
        target.invites = Utils.findRequiredViewAsType(source, R.id.invites, "field 'invites'", RecyclerView.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", Button.class);
        target.winners = Utils.findRequiredViewAsType(source, R.id.winners, "field 'winners'", Button.class);
        target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", Button.class);
        target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", Button.class);
        // profileButton is bound to the profile id. It is a different field from the activity's
        // profile model field.
        target.profileButton = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profileButton'", Button.class);
        target.suggest = Utils.findRequiredViewAsType(source, R.id.suggest, "field 'suggest'", Button.class);
    }

    @Override
    public void unbind() {
        LeaderBoardActivity target = this.target;
        // A second unbind throws here, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.username = null;
        target.credit = null;
        target.score = null;
        target.matchName = null;
        target.matchTime = null;
        target.inviteMessage = null;
        target.invites = null;
        target.play = null;
        target.winners = null;
        target.withdraw = null;
        target.shop = null;
        target.profileButton = null;
        target.suggest = null;
    }
}
