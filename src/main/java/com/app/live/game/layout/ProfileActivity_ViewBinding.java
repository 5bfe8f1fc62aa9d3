/*
 * Binds ProfileActivity's seven form fields to views in the given root, each from its layout id,
 * and clears them in unbind. The signup field comes from signup_button, and avatar must be a
 * CircleImageView; a missing view or a view of a different class makes the constructor throw. The
 * activity's fields carry no access modifier, so this class in the same package can assign them
 * directly. unbind nulls the stored target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.app.live.game.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    target.signup = Utils.findRequiredViewAsType(source, R.id.signup_button, "field 'signup'", Button.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.family = Utils.findRequiredViewAsType(source, R.id.family, "field 'family'", EditText.class);
    target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", RadioButton.class);
    target.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", RadioButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signup = null;
    target.name = null;
    target.family = null;
    target.man = null;
    target.woman = null;
    target.progressBar = null;
    target.avatar = null;
  }
}
