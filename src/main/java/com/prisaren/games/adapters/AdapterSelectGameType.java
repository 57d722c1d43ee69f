/*
 * RecyclerView adapter that lists play-type strings for one game, each beside a time taken from
 * that game. The game is passed in at construction and shared by every row.
 */
package com.prisaren.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.models.Game;

import java.util.ArrayList;

/**
 * Adapter for the play types of a game, each with the time its session shuts: the open time for
 * "Open", the close time for the others.
 */
public class AdapterSelectGameType extends RecyclerView.Adapter<AdapterSelectGameType.MyViewHolder> {

    Context ctx;

    ArrayList<String> mList;
    /**
     * Supplies both times. Every row reads it, and the adapter never changes it.
     */
    Game game;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvGameType;
        public TextView tvTime;

        public MyViewHolder(View view) {
            super(view);
            tvGameType = view.findViewById(R.id.tvGameType);
            tvTime = view.findViewById(R.id.tvTime);
        }
    }

    public AdapterSelectGameType(ArrayList<String> mList, Game game, Context ctx) {
        this.mList = mList;
        this.game = game;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_game_type, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String playType = mList.get(position);
        holder.tvGameType.setText(playType);
        // The match ignores case, so "OPEN" and "open" both take the open time. Any other string,
        // such as "Close", gets close_time.
        holder.tvTime.setText(playType.equalsIgnoreCase("open") ? game.getTime() : game.getClose_time());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
