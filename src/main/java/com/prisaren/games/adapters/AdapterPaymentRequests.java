/*
 * RecyclerView adapter that shows each PaymentRequest as an amount, a type, a status and a
 * formatted date. The caller's list is used by reference, and each bind reads one item by
 * position.
 */
package com.prisaren.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.models.PaymentRequest;

import java.util.ArrayList;

/**
 * Adapter for the user's deposit and withdrawal requests.
 */
public class AdapterPaymentRequests extends RecyclerView.Adapter<AdapterPaymentRequests.MyViewHolder> {

    Context ctx;

    ArrayList<PaymentRequest> mList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAmount;
        public TextView tvType;
        public TextView tvStatus;
        public TextView tvDate;

        public MyViewHolder(View view) {
            super(view);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvType = view.findViewById(R.id.tvType);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvDate = view.findViewById(R.id.tvDate);
        }
    }

    public AdapterPaymentRequests(ArrayList<PaymentRequest> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the parent
        // still supplies its layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_request, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PaymentRequest request = mList.get(position);
        // The amount is shown as sent, after a rupee sign and a space, e.g. "₹ 250".
        holder.tvAmount.setText("₹ " + request.getAmount());
        String type = request.getRequest_type();
        // For example, request_type "Deposit" with payment_type "UPI" shows "Deposit (UPI)". A
        // null or empty payment type leaves just "Deposit".
        if (request.getPayment_type() != null && request.getPayment_type().length() > 0) {
            type = type + " (" + request.getPayment_type() + ")";
        }
        holder.tvType.setText(type);
        holder.tvStatus.setText(request.getStatus());
        // The raw inserted_at value is passed through Util.getFormattedDate before it is shown.
        holder.tvDate.setText(Util.getFormattedDate(request.getInserted_at()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
