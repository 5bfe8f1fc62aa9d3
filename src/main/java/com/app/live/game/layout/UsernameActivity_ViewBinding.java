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

        target.send = Utils.a(source, R.id.send, "field 'send'", Button.class);
        target.inviteCode = Utils.a(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
        target.username = Utils.a(source, R.id.username, "field 'username'", EditText.class);
        target.progressBar = Utils.a(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }
}
