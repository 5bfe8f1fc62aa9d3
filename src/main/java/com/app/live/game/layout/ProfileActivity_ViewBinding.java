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

    // signup is bound to the id signup_button, while the other fields share their id names. The
    // fields written here must stay non-private in ProfileActivity, and this class must stay in
    // the same package.
    target.signup = Utils.a(source, R.id.signup_button, "field 'signup'", Button.class);
    target.name = Utils.a(source, R.id.name, "field 'name'", EditText.class);
    target.family = Utils.a(source, R.id.family, "field 'family'", EditText.class);
    target.man = Utils.a(source, R.id.man, "field 'man'", RadioButton.class);
    target.woman = Utils.a(source, R.id.woman, "field 'woman'", RadioButton.class);
    target.progressBar = Utils.a(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.avatar = Utils.a(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
  }
}
