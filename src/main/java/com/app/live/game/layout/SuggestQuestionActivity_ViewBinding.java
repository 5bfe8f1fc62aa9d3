/*
 * Wires SuggestQuestionActivity's annotated view fields to the views in its layout and clears them
 * again on unbind. The constructor looks up each id in the source view and casts it to the field's
 * type. unbind nulls the same fields so the activity no longer holds its views, and it refuses a
 * second call.
 */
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

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type, and the quoted field name goes into that error message.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.q = Utils.findRequiredViewAsType(source, R.id.q, "field 'q'", EditText.class);
        target.a = Utils.findRequiredViewAsType(source, R.id.a, "field 'a'", EditText.class);
        target.b = Utils.findRequiredViewAsType(source, R.id.b, "field 'b'", EditText.class);
        target.c = Utils.findRequiredViewAsType(source, R.id.c, "field 'c'", EditText.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    }

    @Override
    public void unbind() {
        SuggestQuestionActivity target = this.target;
        // Reading and clearing target first makes unbind one-shot, so a repeat call finds null and
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.back = null;
        target.q = null;
        target.a = null;
        target.b = null;
        target.c = null;
        target.send = null;
    }
}
