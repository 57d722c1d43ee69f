/*
 * Binds starline games to rows of name, bid time, betting status and result, with a play button
 * that opens SelectGameStarline for the chosen game. Each game's status flag picks between two
 * looks. A running game gets the running text, a visible button and a "***-*" placeholder. A
 * closed game gets the closed text, the button removed from the layout, and its answer or the
 * placeholder.
 */
package com.prisaren.games.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.activities.SelectGameStarline;
import com.prisaren.games.models.Game;

import java.util.ArrayList;

public class AdapterGamesStarline extends RecyclerView.Adapter<AdapterGamesStarline.MyViewHolder> {

    Context ctx;

    ArrayList<Game> mList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvOpenTime;
        public TextView tvCloseTime;
        public TextView tvBettingStatus;
        public TextView tvResult;
        public ImageView btnPlay;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvOpenTime = view.findViewById(R.id.tvOpenTime);
            tvCloseTime = view.findViewById(R.id.tvCloseTime);
            tvBettingStatus = view.findViewById(R.id.tvBettingStatus);
            tvResult = view.findViewById(R.id.tvResult);
            btnPlay = view.findViewById(R.id.btnPlay);
        }
    }

    public AdapterGamesStarline(ArrayList<Game> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_starline, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvTitle.setText(mList.get(position).getName());
        // The time is shown with a prefix, so a time of "11:00 AM" reads "BIDS-TIME 11:00 AM".
        holder.tvOpenTime.setText("BIDS-TIME " + mList.get(position).getTime());
        holder.tvResult.setText(mList.get(position).getAnswer());
        // The click does not check status itself. The button can only be tapped for running games,
        // because the closed branch below sets it to GONE.
        holder.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Game game = mList.get(position);
                Intent intent = new Intent(ctx, SelectGameStarline.class);
                intent.putExtra("game", game);
                ctx.startActivity(intent);
            }
        });

        // The answer set above is always overwritten here: with the placeholder while running, and
        // for closed games with the answer if its trimmed form is non-empty, else the placeholder.
        if (mList.get(position).isStatus()) {
            holder.tvBettingStatus.setText("Betting is Running Now");
            holder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.blueDark));
            holder.btnPlay.setVisibility(View.VISIBLE);
            holder.tvResult.setText("***-*");
        } else {
            holder.tvBettingStatus.setText("Betting is Closed For Today");
            holder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
            // GONE drops the button from the layout, so a closed row has no play target at all.
            holder.btnPlay.setVisibility(View.GONE);
            // getAnswer must be non-null because trim is called on it.
            if (mList.get(position).getAnswer().trim().length() > 0) {
                holder.tvResult.setText(mList.get(position).getAnswer());
            } else {
                holder.tvResult.setText("***-*");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
