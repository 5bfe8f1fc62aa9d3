/*
 * Binds the award, name and user-image views of a FinalWinnerAdapter.ViewHolder from its row and
 * clears them on unbind; the holder's ButterKnife.bind call leads here.
 */
package com.app.live.game.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinalWinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinalWinnerAdapter.ViewHolder target;

  public FinalWinnerAdapter$ViewHolder_ViewBinding(FinalWinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row lacks the id or holds another view type there, so the
    // item_final_winner layout must contain all three.
    target.txtAward = Utils.findRequiredViewAsType(source, R.id.award, "field 'txtAward'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'txtName'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    FinalWinnerAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAward = null;
    target.txtName = null;
    target.imgUser = null;
  }
}
