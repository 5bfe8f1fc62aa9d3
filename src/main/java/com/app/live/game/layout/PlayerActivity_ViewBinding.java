/*
 * Connects the twelve view fields of PlayerActivity to views in a given root and releases them in
 * unbind. Each line maps one layout id to one field, and several ids differ from the field names:
 * options feeds imgOptions, simple_player feeds playerView, txt feeds onlineUsers, msg feeds
 * comment and send feeds sendComment. A missing view, or a view of the wrong class, makes the
 * constructor throw. unbind checks and clears the stored target first, so it works once and throws
 * IllegalStateException after that.
 */
package com.app.live.game.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.live.game.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.imgOptions = Utils.findRequiredViewAsType(source, R.id.options, "field 'imgOptions'", ImageView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.simple_player, "field 'playerView'", PlayerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.winnerList = Utils.findRequiredViewAsType(source, R.id.winner_list, "field 'winnerList'", RecyclerView.class);
    // winnerView is looked up without a class check, so any View subclass with the winner_view id
    // is accepted.
    target.winnerView = Utils.findRequiredView(source, R.id.winner_view, "field 'winnerView'");
    target.closeWinner = Utils.findRequiredViewAsType(source, R.id.close_winner, "field 'closeWinner'", ImageView.class);
    target.onlineUsers = Utils.findRequiredViewAsType(source, R.id.txt, "field 'onlineUsers'", TextView.class);
    target.timeout = Utils.findRequiredViewAsType(source, R.id.timeout, "field 'timeout'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.msg, "field 'comment'", EditText.class);
    target.sendComment = Utils.findRequiredViewAsType(source, R.id.send, "field 'sendComment'", ImageView.class);
    target.imgHideChat = Utils.findRequiredViewAsType(source, R.id.img_hide_chat, "field 'imgHideChat'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOptions = null;
    target.playerView = null;
    target.progressBar = null;
    target.list = null;
    target.winnerList = null;
    target.winnerView = null;
    target.closeWinner = null;
    target.onlineUsers = null;
    target.timeout = null;
    target.comment = null;
    target.sendComment = null;
    target.imgHideChat = null;
  }
}
