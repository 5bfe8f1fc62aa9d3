/*
 * Binds VerifyCodeActivity's five view fields from its layout and nulls them on unbind. Each
 * lookup throws with the field name when the id is missing. unbind works once and throws if called
 * again.
 */
package com.app.live.game.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
    private VerifyCodeActivity target;

    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // reload is declared as a plain View, so findRequiredView is used without a type check,
        // and any view with id layout3 is accepted.
        target.reload = Utils.findRequiredView(source, R.id.layout3, "field 'reload'");
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.verifyButton = Utils.findRequiredViewAsType(source, R.id.verify_button, "field 'verifyButton'", Button.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    }

    @Override
    public void unbind() {
        VerifyCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeat unbind hits the null check above.
        this.target = null;

        target.progressBar = null;
        target.reload = null;
        target.time = null;
        target.verifyButton = null;
        target.code = null;
    }
}
