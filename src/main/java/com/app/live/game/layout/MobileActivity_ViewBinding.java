/*
 * Wires MobileActivity's three annotated view fields to the views in the given root and clears
 * them again. The constructor uses ButterKnife's required lookup, which throws when a view is
 * absent or of another class. unbind drops the target reference first and then nulls each field,
 * so a second call throws IllegalStateException.
 */
package com.app.live.game.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

public class MobileActivity_ViewBinding implements Unbinder {
  private MobileActivity target;

  public MobileActivity_ViewBinding(MobileActivity target, View source) {
    this.target = target;

    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.mobile = null;
    target.progressBar = null;
  }
}
