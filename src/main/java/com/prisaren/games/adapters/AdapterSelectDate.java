/*
 * RecyclerView adapter that shows each GameDate's date with a status label. An open date gets
 * "Open" in dark green and a closed date gets "Closed" in red.
 */
package com.prisaren.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.models.GameDate;

import java.util.ArrayList;

/**
 * Adapter for the dates a bid can be placed on, each marked open or closed.
 */
public class AdapterSelectDate extends RecyclerView.Adapter<AdapterSelectDate.MyViewHolder> {

    Context ctx;

    ArrayList<GameDate> mList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;
        public TextView tvStatus;

        public MyViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tvDate);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }

    public AdapterSelectDate(ArrayList<GameDate> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_date, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The list is the caller's, read by position on each bind.
        GameDate gameDate = mList.get(position);
        holder.tvDate.setText(gameDate.getDate());
        // getStatus returns a Boolean that is unboxed here, so a GameDate built with a null status
        // would throw.
        if (gameDate.getStatus()) {
            // Both branches set text and colour, because a recycled row would otherwise keep the
            // previous row's colour.
            holder.tvStatus.setText("Open");
            holder.tvStatus.setTextColor(ctx.getResources().getColor(R.color.greenDark));
        } else {
            holder.tvStatus.setText("Closed");
            holder.tvStatus.setTextColor(ctx.getResources().getColor(R.color.red));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
