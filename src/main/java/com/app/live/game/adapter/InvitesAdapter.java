/*
 * Shows invited users in a RecyclerView, one item_invite row per Profile with its username, a
 * credit worked out from the profile's score, and its picture loaded via Glide. The list is held
 * as given and may be null, which counts as no rows.
 */
package com.app.live.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.app.live.game.R;
import com.app.live.game.model.Profile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InvitesAdapter extends RecyclerView.Adapter<InvitesAdapter.ViewHolder> {

    private final Context context;
    private List<Profile> profiles;

    public InvitesAdapter(List<Profile> profiles, Context context) {
        this.profiles = profiles;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final Profile profile = profiles.get(position);
        holder.name.setText(profile.username);

        // The credit is a fifth of the score, rounded to the nearest whole number and narrowed to
        // int. A score of 37 gives 7.4 and shows 7; a score of 38 gives 7.6 and shows 8.
        int credit = (int) Math.round(profile.score * 0.2d);
        // The credit is appended to a fixed label, and the combined text replaces the view's
        // content on every bind.
        holder.credit.setText("درآمد شما از دعوت : " + String.valueOf(credit));

        Glide.with(context).load(profile.imageUrl).into(holder.image);


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing, so bindItem is not called in that
        // case.
        if (profiles == null) {
            return 0;
        }
        return profiles.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.credit)
        TextView credit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
