/*
 * Looks up the image, name and credit views of an InvitesAdapter.ViewHolder in its row when the
 * holder runs ButterKnife.bind, and nulls them on unbind.
 */
package com.app.live.game.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InvitesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitesAdapter.ViewHolder target;

  public InvitesAdapter$ViewHolder_ViewBinding(InvitesAdapter.ViewHolder target, View source) {
    this.target = target;

    // A row without one of these ids, or with a view of another type under it, makes the lookup
    // throw.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitesAdapter.ViewHolder target = this.target;
    // Bindings can be cleared only once; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.credit = null;
  }
}
