/*
 * Connects AdsActivity's @BindView fields to their views. The constructor looks up each layout id
 * under the source view and assigns the result, cast to the field's type, to the matching field on
 * the target. ButterKnife.bind in AdsActivity locates a class by this name to perform the binding.
 */
package com.app.live.game.layout;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;

public class AdsActivity_ViewBinding implements Unbinder {
  /**
   * Kept after construction, and unbind leaves both it and the target's fields untouched.
   */
  private AdsActivity target;

  public AdsActivity_ViewBinding(AdsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.imgBuyPesteVideo1 = Utils.findRequiredViewAsType(source, R.id.buy_peste_by_video1, "field 'imgBuyPesteVideo1'", ImageView.class);
    target.imgBuyPesteVideo2 = Utils.findRequiredViewAsType(source, R.id.buy_peste_by_video2, "field 'imgBuyPesteVideo2'", ImageView.class);
    target.etxRequestedCredit = Utils.findRequiredViewAsType(source, R.id.activity_ads_requested_credit, "field 'etxRequestedCredit'", EditText.class);
    target.imgBuyPeste = Utils.findRequiredViewAsType(source, R.id.buy_peste, "field 'imgBuyPeste'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.txtPesteCount = Utils.findRequiredViewAsType(source, R.id.activity_ads_peste_count, "field 'txtPesteCount'", TextView.class);
    target.imgIncCredit = Utils.findRequiredViewAsType(source, R.id.increase_credit, "field 'imgIncCredit'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.peste_pack_progressbar, "field 'progressBar'", ProgressBar.class);
    target.viwPopUp = Utils.findRequiredViewAsType(source, R.id.peste_pack_popup, "field 'viwPopUp'", NestedScrollView.class);
    target.recPesteList = Utils.findRequiredViewAsType(source, R.id.peste_pack_list, "field 'recPesteList'", RecyclerView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.peste_pack_close, "field 'imgClose'", ImageView.class);
    target.peste_reward_msg = Utils.findRequiredViewAsType(source, R.id.peste_reward_msg, "field 'peste_reward_msg'", ImageView.class);
    target.txtCurrentCredit = Utils.findRequiredViewAsType(source, R.id.activity_ads_current_credit, "field 'txtCurrentCredit'", TextView.class);
  }

    @Override
    public void unbind() {

    }
}
