/*
 * Shows purchasable packs in a RecyclerView, one item_peste_pack row each with name, price,
 * description and image, and passes a tapped pack to the hosting context. The constructor casts
 * that context to OnPackClickListener, so a context that does not implement it throws
 * ClassCastException. The pack list starts empty. It changes only through setPacks, which swaps in
 * a new list, and clearPacks, which empties the current one; both announce their changes as
 * removal and insertion ranges.
 */
package com.app.live.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.app.live.game.R;
import com.app.live.game.model.PesteResult;

import java.util.ArrayList;
import java.util.List;

public class PestePackAdapter extends RecyclerView.Adapter<PestePackAdapter.ViewHolder> {

    private final Context context;
    private OnPackClickListener listener;
    private List<PesteResult> packs = new ArrayList<>();

    public PestePackAdapter(Context context) {
        this.context = context;
        this.listener = (OnPackClickListener) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_peste_pack, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final PesteResult pack = packs.get(position);

        // Null fields clear their view, so a recycled row keeps nothing of the last pack, and any
        // exception while filling the row is printed and swallowed, so the click listener below is
        // still attached.
        try {
            if (pack.getName() != null) {
                holder.name.setText(pack.getName());
            } else {
                holder.name.setText("");
            }

            if (pack.getPriceCredit() != null) {
                holder.price.setText(pack.getPriceCredit());
            } else {
                holder.price.setText("");
            }

            if (pack.getDescription() != null) {
                holder.desc.setText(pack.getDescription());
            } else {
                holder.desc.setText("");
            }

            if (pack.getImageUrl() != null) {
                Glide.with(context).load(pack.getImageUrl()).into(holder.image);
            } else {
                Glide.with(context).clear(holder.image);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A fresh listener is set on every bind. Because it captures this call's final pack, a
        // click reports the pack bound to the row at that moment, not one from an earlier use of
        // the row.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPackClick(pack);
            }
        });
    }

    /**
     * Adopts the given list as the backing list instead of copying it. The old list is emptied
     * first, so any other holder of it sees it empty. Passing null adopts an empty list.
     */
    public void setPacks(List<PesteResult> packs) {
        // The old size is saved before clearing. With 3 old packs and 5 new ones, the adapter
        // reports rows 0 to 2 removed, then rows 0 to 4 inserted.
        int positionStart = this.packs.size();
        this.packs.clear();
        this.packs = packs != null ? packs : new ArrayList<PesteResult>();
        notifyItemRangeRemoved(0, positionStart);
        notifyItemRangeInserted(0, this.packs.size());
    }

    public void clearPacks() {
        // The count is read once before the loop, because each removal shrinks the list. Every
        // pass removes the head, so 4 packs take 4 removals of index 0.
        int itemCount = packs.size();
        for (int i = 0; i < itemCount; i++) {
            packs.remove(0);
        }
        // A single range from 0 covers every former row. If the list was adopted through setPacks,
        // the caller who passed it in also sees it emptied.
        notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public int getItemCount() {
        if (packs == null)
            return 0;
        return packs.size();
    }

    /**
     * Implemented by the context given to the constructor; onPackClick receives the pack whose
     * row's main layout was tapped.
     */
    public interface OnPackClickListener {
        void onPackClick(PesteResult pack);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_pack)
        ImageView image;
        @BindView(R.id.main_layout)
        View mainLayout;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.description)
        TextView desc;
        @BindView(R.id.price)
        TextView price;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
