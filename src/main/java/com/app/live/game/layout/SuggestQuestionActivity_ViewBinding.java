package com.app.live.game.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

public class SuggestQuestionActivity_ViewBinding implements Unbinder {
    private SuggestQuestionActivity target;

    public SuggestQuestionActivity_ViewBinding(SuggestQuestionActivity target, View source) {
        this.target = target;

        target.progressBar = Utils.a(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.back = Utils.a(source, R.id.back, "field 'back'", ImageView.class);
        target.q = Utils.a(source, R.id.q, "field 'q'", EditText.class);
        target.a = Utils.a(source, R.id.a, "field 'a'", EditText.class);
        target.b = Utils.a(source, R.id.b, "field 'b'", EditText.class);
        target.c = Utils.a(source, R.id.c, "field 'c'", EditText.class);
        target.send = Utils.a(source, R.id.send, "field 'send'", Button.class);
    }
}
