/*
 * Binds the main list of games to rows showing name, open and close times, today's betting status
 * and the result, and opens SelectGameActivity through each row's play button. A game counts as
 * running when either its status or its close_status flag is true. That same test decides both the
 * status text and whether the play button responds. A global switch read through Util.isBetActive
 * shows or hides the play control and status line for every row at once. makeMeShake is a
 * standalone helper that plays a horizontal shake on any view.
 */
package com.prisaren.games.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.activities.SelectGameActivity;
import com.prisaren.games.models.Game;

import java.util.ArrayList;

public class AdapterGames extends RecyclerView.Adapter<AdapterGames.MyViewHolder> {

    Context ctx;

    ArrayList<Game> mList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvOpenTime;
        public TextView tvCloseTime;
        public TextView tvBettingStatus;
        public TextView tvResult;
        public ImageView btnPlay;
        public ImageView btnBetTime;
        public View viewPlayBtn;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvOpenTime = view.findViewById(R.id.tvOpenTime);
            tvCloseTime = view.findViewById(R.id.tvCloseTime);
            tvBettingStatus = view.findViewById(R.id.tvBettingStatus);
            tvResult = view.findViewById(R.id.tvResult);
            btnPlay = view.findViewById(R.id.btnPlay);
            btnBetTime = view.findViewById(R.id.btnBetTime);
            viewPlayBtn = view.findViewById(R.id.viewPlayBtn);
        }
    }

    public AdapterGames(ArrayList<Game> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_new, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvTitle.setText(mList.get(position).getName());
        // Concatenating with "" converts the value to a String for setText, so a null time prints
        // as the text null.
        holder.tvOpenTime.setText("" + mList.get(position).getTime());
        holder.tvCloseTime.setText("" + mList.get(position).getClose_time());
        holder.tvResult.setText(mList.get(position).getAnswer());

        holder.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on a game that is neither running nor close-running do nothing. Otherwise
                // the Game is handed to SelectGameActivity under the "game" extra.
                if (mList.get(position).isStatus() || mList.get(position).isClose_status()) {
                    Game game = mList.get(position);
                    Intent intent = new Intent(ctx, SelectGameActivity.class);
                    intent.putExtra("game", game);
                    ctx.startActivity(intent);
                }
            }
        });

        // The "***-*" set here is replaced by the answer check just below, so the result text
        // depends only on whether an answer exists, whatever the status.
        if (mList.get(position).isStatus() || mList.get(position).isClose_status()) {
            holder.tvBettingStatus.setText("Running for Today");
            holder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.greenDark));
            holder.tvResult.setText("***-*");
        } else {
            holder.tvBettingStatus.setText("Closed For Today");
            holder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.red));
        }

        // getAnswer must return non-null because trim is called on it. A blank or whitespace-only
        // answer shows the "***-*" placeholder.
        if (mList.get(position).getAnswer().trim().length() > 0) {
            holder.tvResult.setText(mList.get(position).getAnswer());
        } else {
            holder.tvResult.setText("***-*");
        }

        // GONE removes the play control and status line from the layout rather than just hiding
        // them, so rows shrink while betting is off.
        if(Util.isBetActive(ctx)){
            holder.viewPlayBtn.setVisibility(View.VISIBLE);
            holder.tvBettingStatus.setVisibility(View.VISIBLE);
        }else {
            holder.viewPlayBtn.setVisibility(View.GONE);
            holder.tvBettingStatus.setVisibility(View.GONE);
        }

    }

    /**
     * Slides v horizontally from -offset to +offset pixels over duration milliseconds, then
     * reverses and repeats 5 more times, making 6 passes per call. With duration 50 the shake
     * lasts 300 ms. Returns the same view so calls can be chained.
     */
    public static View makeMeShake(View v, int duration, int offset) {
        Animation anim = new TranslateAnimation(-offset, offset, 0, 0);
        anim.setDuration(duration);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(5);
        v.startAnimation(anim);
        return v;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
