/*
 * Shows a list of comments in a RecyclerView, one item_message row each with the username, the
 * text and a profile picture loaded through Glide. The list passed to the constructor is kept by
 * reference, not copied. addComment appends to that list and announces only the new last position.
 * Any other change made to the list directly also needs a notify call, or the rows fall out of
 * step with it.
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
import com.app.live.game.model.Comment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private List<Comment> comments;
    private Context context;

    public CommentAdapter(List<Comment> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final Comment comment = comments.get(position);
        holder.name.setText(comment.username);
        holder.text.setText(comment.text);

        // A null profile falls back to the ic_person drawable. Both branches load into the same
        // view, so a recycled row never keeps the previous comment's picture.
        if (comment.profile != null) {
            Glide.with(context).load(comment.profile).into(holder.image);
        } else {
            Glide.with(context).load(R.drawable.ic_person).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void addComment(Comment comment) {
        // Inserting at size() is an append: with 3 comments, the new one goes to index 3 and only
        // row 3 is reported, so existing rows are not rebound.
        int position = comments.size();
        comments.add(position, comment);
        notifyItemInserted(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.image)
        CircleImageView image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
