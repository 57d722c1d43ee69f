/*
 * Binds a user's bid history to rows showing game and play type, placed and played-for dates, a
 * bid id, the digits bid on, points, bid time and a win/loss badge. Titles combine the row's name
 * or time with a readable label that getGameName maps from the gametype code. The digit column
 * joins the open and close pana values with the digit depending on which are non-zero. The status
 * code chooses the badge image and text, or hides the badge. Date, time and id formatting are
 * delegated to Util.
 */
package com.prisaren.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.models.ItemBid;

import java.util.ArrayList;

public class AdapterMyBids extends RecyclerView.Adapter<AdapterMyBids.MyViewHolder> {

    Context ctx;

    ArrayList<ItemBid> mList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View viewBidStatus;
        public TextView tvTitle;
        public TextView tvPlayOn;
        public TextView tvPlayFor;
        public TextView tvBidId;
        public TextView tvDigit;
        public TextView tvPoints;
        public TextView tvBidTime;

        public TextView tvWonStatus;

        public ImageView imgWonStatus;

        public MyViewHolder(View view) {
            super(view);
            viewBidStatus = view.findViewById(R.id.viewBidStatus);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPlayOn = view.findViewById(R.id.tvPlayOn);
            tvPlayFor = view.findViewById(R.id.tvPlayFor);
            tvBidId = view.findViewById(R.id.tvBidId);
            tvDigit = view.findViewById(R.id.tvDigit);
            tvPoints = view.findViewById(R.id.tvPoints);
            tvBidTime = view.findViewById(R.id.tvBidTime);

            tvWonStatus = view.findViewById(R.id.tvWonStatus);
            imgWonStatus = view.findViewById(R.id.imgWonStatus);

        }
    }

    public AdapterMyBids(ArrayList<ItemBid> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bid_history_main, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The title depends on which fields exist. With a name it is "name-Label - PLAYTYPE", with
        // the play type uppercased, so play type must be non-null. With only a time it is "Label -
        // time". Otherwise it is just the label.
        if (mList.get(position).getName() != null) {
            holder.tvTitle.setText(mList.get(position).getName() + "-" + getGameName(mList.get(position).getGametype()) + " - " + mList.get(position).getPlay_type().toUpperCase());
        } else if (mList.get(position).getTime() != null) {
            holder.tvTitle.setText(getGameName(mList.get(position).getGametype()) + " - " + mList.get(position).getTime());
        } else {
            holder.tvTitle.setText(getGameName(mList.get(position).getGametype()));
        }

        holder.tvPlayOn.setText(Util.getFormattedDate(mList.get(position).getInserted_at()));

        // The bid date goes to Util.convertDateFormat together with the pattern "yyyy-MM-dd", and
        // that call does the reformatting.
        holder.tvPlayFor.setText(Util.convertDateFormat(mList.get(position).getBid_date(), "yyyy-MM-dd"));

        // The row shows what Util.md5 returns for the bid id, not the raw id.
        holder.tvBidId.setText(Util.md5(mList.get(position).getId()));


        String digit = mList.get(position).getDigit();
        String open_pana = mList.get(position).getOpen_pana();
        String close_pana = mList.get(position).getClose_pana();

        // Empty pana values become "0" so the branches below only need to test for "0". open_pana
        // and close_pana must be non-null because equalsIgnoreCase is called on them.
        if (open_pana.equalsIgnoreCase("")) {
            open_pana = "0";
        }
        if (close_pana.equalsIgnoreCase("")) {
            close_pana = "0";
        }

        String showDigit = digit;

        // After the substitution above, an empty pana is already "0", so this branch is taken only
        // when both are non-empty whitespace such as " ". When both are "0", no branch matches and
        // the plain digit stays. Examples: open "123", close "0", digit "6" gives "123 - 6"; open
        // "0", close "450", digit "9" gives "9 - 450"; open "123", close "450" gives "123 - 450"
        // without the digit.
        if (open_pana.trim().length() == 0 && close_pana.trim().length() == 0) {
            showDigit = digit;
        } else if (!open_pana.equalsIgnoreCase("0") && !close_pana.equalsIgnoreCase("0")) {
            // both are not zer0
            showDigit = open_pana + " - " + close_pana;
        } else if (!open_pana.equalsIgnoreCase("0") && close_pana.equalsIgnoreCase("0")) {
            // open pana is non zero
            showDigit = open_pana + " - " + digit;
        } else if (open_pana.equalsIgnoreCase("0") && !close_pana.equalsIgnoreCase("0")) {
            // close pana is non zero
            showDigit = digit + " - " + close_pana;
        }
        holder.tvDigit.setText(showDigit);
        holder.tvPoints.setText(mList.get(position).getPoints());
        holder.tvBidTime.setText(Util.getBidTime(mList.get(position).getInserted_at()));

        // Status "0" means waiting, "1" means won and "2" means lost, and any other value hides
        // the badge. Status must be non-null. Each known case sets VISIBLE again because a
        // recycled holder may still have the badge set to GONE from an earlier row.
        String status = mList.get(position).getStatus();

        if (status.equalsIgnoreCase("0")) {
            holder.viewBidStatus.setVisibility(View.VISIBLE);
            holder.imgWonStatus.setImageResource(R.drawable.ic_wait_emoji);
            holder.tvWonStatus.setText("Waiting for result");
        } else if (status.equalsIgnoreCase("1")) {
            holder.viewBidStatus.setVisibility(View.VISIBLE);
            holder.imgWonStatus.setImageResource(R.drawable.ic_emoji_won);
            holder.tvWonStatus.setText("You Won");
        } else if (status.equalsIgnoreCase("2")) {
            holder.viewBidStatus.setVisibility(View.VISIBLE);
            holder.imgWonStatus.setImageResource(R.drawable.emoji_loose);
            holder.tvWonStatus.setText("Better Luck Next Time");
        } else {
            holder.viewBidStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a gametype code to its display label, matching exactly and case-sensitively. An unknown
     * code yields "", and a null code throws NullPointerException from the string switch.
     */
    private String getGameName(String type) {
        String name = "";
        switch (type) {
            case "single_digit":
                name = "Single Digit";
                break;
            case "single_panna":
                name = "Single Panna";
                break;
            case "double_panna":
                name = "Double Panna";
                break;
            case "tripple_panna":
                name = "Triple Panna";
                break;
            case "jodi_digit":
                name = "Jodi Digit";
                break;
            case "group_jodi":
                name = "Group Jodi";
                break;
            case "half_sangam":
                name = "Half Sangam";
                break;
            case "full_sangam":
                name = "Full Sangam";
                break;
        }
        return name;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
