/*
 * Shows a leaderboard in a RecyclerView, one item_winner row per Profile with a rank number, the
 * username, a formatted score and a Glide-loaded picture. A constructor flag picks the weekly or
 * the overall score for every row. Ranks are list positions shifted by a fixed offset. The list is
 * held as given, may be null (no rows) and is never changed here.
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
import com.app.live.game.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.ViewHolder> {

    private final Context context;
    private List<Profile> profiles;
    private int rankOffset;
    private boolean showWeekScore;

    public WinnerAdapter(List<Profile> profiles, Context context, boolean showWeekScore) {
        this.profiles = profiles;
        this.context = context;
        // The offset is fixed at 4 and has no setter, so the first row always shows rank 4.
        this.rankOffset = 4;
        this.showWeekScore = showWeekScore;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winner, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final Profile profile = profiles.get(position);
        // Rank is position plus rankOffset: position 0 shows 4 and position 6 shows 10.
        holder.id.setText("" + (position + rankOffset));
        // Concatenating with "" turns a null username into the text "null" instead of failing.
        holder.name.setText("" + profile.username);
        // The flag is set only in the constructor, so switching between weekly and overall scores
        // takes a new adapter.
        if (showWeekScore) {
            holder.award.setText(AppUtils.toDisplayText(AppUtils.formatAmount("" + profile.scoreWeek)));
        } else {
            holder.award.setText(AppUtils.toDisplayText(AppUtils.formatAmount("" + profile.score)));
        }

        if (profile.imageUrl != null) {
            Glide.with(context).load(profile.imageUrl).into(holder.image);
        } else {
            Glide.with(context).load(R.drawable.ic_person).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        if (profiles == null) {
            return 0;
        }
        return profiles.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id)
        TextView id;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.award)
        TextView award;
        @BindView(R.id.img_user)
        CircleImageView image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
