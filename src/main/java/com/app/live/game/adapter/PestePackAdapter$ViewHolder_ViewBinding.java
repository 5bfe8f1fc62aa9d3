/*
 * Binds the name, image, description, price and main-layout views of a PestePackAdapter.ViewHolder
 * from its row when the holder calls ButterKnife.bind, and nulls all five on unbind.
 */
package com.app.live.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

public class PestePackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PestePackAdapter.ViewHolder target;

  public PestePackAdapter$ViewHolder_ViewBinding(PestePackAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Field and id names differ here: image comes from img_pack and desc from description. A
    // missing id or a wrong view type throws at construction.
    target.image = Utils.findRequiredViewAsType(source, R.id.img_pack, "field 'image'", ImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.description, "field 'desc'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // mainLayout is looked up as a plain View, so a view of any type under main_layout is
    // accepted.
    target.mainLayout = Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
  }

  @Override
  public void unbind() {
    PestePackAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.image = null;
    target.desc = null;
    target.price = null;
    target.mainLayout = null;
  }
}
