/*
 * Shows the bids a user is about to place as rows of digit, points and play type. The rows are
 * backed by a list that the caller passes in and keeps sharing. Tapping a row's delete button
 * removes that bid from the list, rebinds every row and then reports the removed index through
 * ItemClickListener. Because the adapter holds the list by reference, getmList and
 * getTotalBidAmount reflect deletions made in the rows, so a total read after a delete is already
 * reduced.
 */
package com.prisaren.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.models.ItemBid;

import java.util.ArrayList;

/**
 * Adapter for Bid
 */
public class AdapterBidConfirmation extends RecyclerView.Adapter<AdapterBidConfirmation.MyViewHolder> {

    Context ctx;

    /**
     * This is the same ArrayList object the constructor received, with no copy made, so removals
     * here are visible to the caller and the caller's changes appear on the next notify.
     */
    ArrayList<ItemBid> mList;
    private ItemClickListener mClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDigit;
        public TextView tvPoints;
        public TextView tvGameType;
        public Button btnDelete;

        public MyViewHolder(View view) {
            super(view);
            tvDigit = view.findViewById(R.id.tvDigit);
            tvPoints = view.findViewById(R.id.tvPoints);
            tvGameType = view.findViewById(R.id.tvGameType);
            btnDelete = view.findViewById(R.id.btnDelete);
        }
    }

    public AdapterBidConfirmation(ArrayList<ItemBid> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bid_confirmation, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvDigit.setText(mList.get(position).getShow_digit());
        holder.tvPoints.setText(mList.get(position).getPoints());
        holder.tvGameType.setText(mList.get(position).getPlay_type());
        // Removes the row's bid from the shared list, then tells the listener so that the screen
        // can refresh what it shows of that list.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.remove(position);
                notifyDataSetChanged();
                if (mClickListener != null)
                    mClickListener.onItemDelete(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public ArrayList<ItemBid> getmList() {
        return mList;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Parses each remaining bid's points string as an int and adds them up. For example, points
     * "10", "25" and "5" give 40, and an empty list gives 0. A points string that is not a plain
     * integer makes Integer.parseInt throw NumberFormatException.
     */
    public int getTotalBidAmount() {
        int amt = 0;
        for (ItemBid itemBid : mList) {
            int points = Integer.parseInt(itemBid.getPoints());
            amt = amt + points;
        }
        return amt;
    }

    /**
     * The adapter invokes onItemDelete only after the bid is already gone from the list, so the
     * position it passes now holds the next bid or lies past the end.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, ItemBid itemBid);

        void onItemDelete(View view, int position);
    }

}
