/*
 * Fills CreditActivity's nine view fields from the inflated layout by id, and clears them again on
 * unbind. Every lookup is required, so the binding works only after the activity's layout is set.
 * unbind may run only once.
 */
package com.app.live.game.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

public class CreditActivity_ViewBinding implements Unbinder {
    private CreditActivity target;

    /**
     * Each lookup throws if source has no view with that id, or if the view is not of the given
     * class. The quoted string names the field in that error.
     */
    public CreditActivity_ViewBinding(CreditActivity target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.family = Utils.findRequiredViewAsType(source, R.id.family, "field 'family'", EditText.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
        target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        // The more field is bound to the appImageView id, not to an id of its own name.
        target.more = Utils.findRequiredViewAsType(source, R.id.appImageView, "field 'more'", ImageView.class);
    }

    @Override
    public void unbind() {
        CreditActivity target = this.target;
        // Because target is cleared before the fields, a second unbind fails here instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.family = null;
        target.number = null;
        target.credit = null;
        target.score = null;
        target.send = null;
        target.progressBar = null;
        target.back = null;
        target.more = null;
    }
}
