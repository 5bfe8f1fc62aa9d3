/*
 * Lists match winners in a RecyclerView, each item_final_winner row showing the username, the
 * formatted amount won and a picture loaded with Picasso. The adapter owns its list, which starts
 * empty. addWinner is the only way to change that list: it appends one winner and announces just
 * that row.
 */
package com.app.live.game.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;
import com.app.live.game.model.MatchWinner;
import com.app.live.game.util.AppUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FinalWinnerAdapter extends RecyclerView.Adapter<FinalWinnerAdapter.ViewHolder> {

    private List<MatchWinner> winners = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_final_winner, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // String.valueOf turns a null username into the text "null" rather than failing.
        holder.txtName.setText(String.valueOf(winners.get(position).username));
        // The amount is first made a string by concatenation, then passed through
        // AppUtils.formatAmount and AppUtils.toDisplayText before it is shown.
        holder.txtAward.setText(AppUtils.toDisplayText(AppUtils.formatAmount("" + winners.get(position).amount)));


        // A null profile loads the ic_person drawable instead. Both branches load into imgUser, so
        // a recycled row does not keep the previous winner's picture.
        if (winners.get(position).profile != null) {
            Picasso.get()
                    .load(winners.get(position).profile)
                    .into(holder.imgUser);
        } else {
            Picasso.get()
                    .load(R.drawable.ic_person)
                    .into(holder.imgUser);
        }
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }

    public void addWinner(MatchWinner winner) {
        // Appends at index size(): with 2 winners, the new one lands at 2 and only position 2 is
        // reported as inserted.
        int position = winners.size();
        winners.add(position, winner);
        notifyItemInserted(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.award)
        TextView txtAward;
        @BindView(R.id.name)
        TextView txtName;
        @BindView(R.id.img_user)
        CircleImageView imgUser;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
