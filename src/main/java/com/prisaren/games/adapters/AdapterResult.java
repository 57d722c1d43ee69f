/*
 * RecyclerView adapter that shows Game rows for one results list: name, open time, close time and
 * answer. The caller's list is used by reference.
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
 * Adapter for the results of one date: game, open and close times and the answer ("***-*" while
 * there is none).
 */
public class AdapterResult extends RecyclerView.Adapter<AdapterResult.MyViewHolder> {

    Context ctx;

    ArrayList<Game> mList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvOpenTime;
        public TextView tvCloseTime;
        public TextView tvResult;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvOpenTime = view.findViewById(R.id.tvOpenTime);
            tvCloseTime = view.findViewById(R.id.tvCloseTime);
            tvResult = view.findViewById(R.id.tvResult);
        }
    }

    public AdapterResult(ArrayList<Game> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_result, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each bind writes all four views, so a recycled row never keeps text from an earlier
        // game.
        Game game = mList.get(position);
        holder.tvTitle.setText(game.getName());
        holder.tvOpenTime.setText(game.getTime());
        holder.tvCloseTime.setText(game.getClose_time());
        // Game defaults answer to "", so a game without one shows the placeholder. A
        // whitespace-only answer also counts as none, while a real answer is shown untrimmed.
        holder.tvResult.setText(game.getAnswer().trim().length() > 0 ? game.getAnswer() : "***-*");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
