/*
 * Binds UsernameActivity's four view fields from the inflated layout and releases them on unbind.
 * Each lookup fails with an exception naming the field when the id is missing or has another view
 * type. unbind runs once; a second call throws.
 */
package com.app.live.game.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

public class UsernameActivity_ViewBinding implements Unbinder {
    private UsernameActivity target;

    public UsernameActivity_ViewBinding(UsernameActivity target, View source) {
        this.target = target;

        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
        // The field and id names differ here: inviteCode is bound to R.id.invite_code.
        target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        UsernameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference before clearing the fields is what makes a second unbind
        // throw.
        this.target = null;

        target.send = null;
        target.inviteCode = null;
        target.username = null;
        target.progressBar = null;
    }
}
