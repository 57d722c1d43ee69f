/*
 * Binds jackpot games to rows of name, time, betting status and result, with the whole row as the
 * tap target. Each game's status flag drives the row. A running game shows a running status, a
 * visible play indicator and a "**" placeholder, and tapping opens SelectGameJackpot with the
 * game. A closed game shows the closed status, hides the indicator and shows its answer, and
 * tapping only shows a toast.
 */
package com.prisaren.games.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.activities.SelectGameJackpot;
import com.prisaren.games.models.Game;

import java.util.ArrayList;

public class AdapterGamesJackpot extends RecyclerView.Adapter<AdapterGamesJackpot.MyViewHolder> {

    Context ctx;

    ArrayList<Game> mList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvOpenTime;
        public TextView tvCloseTime;
        public TextView tvBettingStatus;
        public TextView tvResult;
        public View btnPlay;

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

    public AdapterGamesJackpot(ArrayList<Game> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_jackpot, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Appending "" turns the name into a String, so a null name shows as the text null.
        holder.tvTitle.setText(mList.get(position).getName() + "");
        holder.tvOpenTime.setText(mList.get(position).getTime());
        holder.tvResult.setText(mList.get(position).getAnswer());

        // The status is read from the list at tap time, so the decision uses the game's current
        // flag rather than the one seen at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Game game = mList.get(position);
                if (game.isStatus()) {
                    Intent intent = new Intent(ctx, SelectGameJackpot.class);
                    intent.putExtra("game", game);
                    ctx.startActivity(intent);
                } else {
                    Toast.makeText(ctx, "Betting is closed for this Game", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Both branches overwrite the answer set above, so while betting runs the answer is never
        // shown.
        if (mList.get(position).isStatus()) {
            holder.tvBettingStatus.setText("Betting is Running Now");
            holder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.blueDark));
            holder.btnPlay.setVisibility(View.VISIBLE);
            holder.tvResult.setText("**");
        } else {
            holder.tvBettingStatus.setText("Betting is Closed For Today");
            holder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
            // INVISIBLE keeps the indicator's space in the layout, so running and closed rows keep
            // the same arrangement.
            holder.btnPlay.setVisibility(View.INVISIBLE);
            // A closed game with a blank or whitespace-only answer falls back to "**". getAnswer
            // must be non-null here because trim is called on it.
            if (mList.get(position).getAnswer().trim().length() > 0) {
                holder.tvResult.setText(mList.get(position).getAnswer());
            } else {
                holder.tvResult.setText("**");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
