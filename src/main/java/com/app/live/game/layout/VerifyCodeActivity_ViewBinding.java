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

        target.progressBar = Utils.a(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The field is declared as a plain View, so it is bound by id alone and layout3 may be any
        // kind of view.
        target.reload = Utils.findRequiredView(source, R.id.layout3, "field 'reload'");
        target.time = Utils.a(source, R.id.time, "field 'time'", TextView.class);
        target.verifyButton = Utils.a(source, R.id.verify_button, "field 'verifyButton'", Button.class);
        target.code = Utils.a(source, R.id.code, "field 'code'", EditText.class);
    }
}
