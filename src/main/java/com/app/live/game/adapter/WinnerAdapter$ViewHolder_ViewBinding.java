/*
 * Finds the rank, name, award and user-image views of a WinnerAdapter.ViewHolder in its row once
 * the holder calls ButterKnife.bind, and empties those fields on unbind.
 */
package com.app.live.game.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WinnerAdapter.ViewHolder target;

  public WinnerAdapter$ViewHolder_ViewBinding(WinnerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The rank view is looked up under R.id.id and stored in the field id. An absent id, or
    // another view type under it, throws here.
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.award = Utils.findRequiredViewAsType(source, R.id.award, "field 'award'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'image'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    WinnerAdapter.ViewHolder target = this.target;
    // Clearing twice is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id = null;
    target.name = null;
    target.award = null;
    target.image = null;
  }
}
