/*
 * Lists payment records in a RecyclerView, one item_payment row each with the payer's name, the
 * date text, the state text and the amount formatted for display. The list passed in is kept by
 * reference and never changed by this adapter. Rows therefore follow that list only through notify
 * calls made by whoever changes it.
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

import com.app.live.game.R;
import com.app.live.game.model.PaymentResponse;
import com.app.live.game.util.AppUtils;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {

    private List<PaymentResponse.Payment> payments;
    private Context context;

    public PaymentAdapter(List<PaymentResponse.Payment> payments, Context context) {
        this.payments = payments;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final PaymentResponse.Payment payment = payments.get(position);

        // The name is written only when at least one part is present, else cleared so that a
        // recycled row drops the last payment's; string concatenation renders a missing part as
        // "null".
        if (payment.firstName != null || payment.lastName != null)
            holder.name.setText(payment.firstName + " " + payment.lastName);
        else
            holder.name.setText("");
        // createdTimeFa and stateStr go into their views unchanged. A null value shows as empty,
        // since TextView.setText treats null as empty text.
        holder.date.setText(payment.createdTimeFa);
        holder.status.setText(payment.stateStr);
        // The amount is given to AppUtils.formatAmount as it is, and the result goes through
        // AppUtils.toDisplayText.
        holder.amount.setText(AppUtils.toDisplayText(AppUtils.formatAmount(payment.amount)));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read here without a check.
        return payments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.status)
        TextView status;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }


}
