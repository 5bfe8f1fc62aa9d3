/*
 * Wires the amount, name, date and status text views of a PaymentAdapter.ViewHolder to its row
 * when the holder calls ButterKnife.bind, and drops them again in unbind.
 */
package com.app.live.game.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

public class PaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentAdapter.ViewHolder target;

  public PaymentAdapter$ViewHolder_ViewBinding(PaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    // All four ids must exist in the row as TextViews, or the lookup throws while the holder is
    // being built.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentAdapter.ViewHolder target = this.target;
    // Only the first unbind goes through; after that the null target makes it throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.name = null;
    target.date = null;
    target.status = null;
  }
}
