/*
 * Lists games with a checkbox each so the user can pick which ones to filter by. The choice is
 * stored in each Game's selected flag, not in the adapter. Clicking the checkbox or anywhere on
 * the row flips that flag and rebinds all rows, and binding sets the checkbox from the flag, so
 * the box follows the model. getSelectedGames then reads the flags back and returns the ids of the
 * chosen games.
 */
package com.prisaren.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.models.Game;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for selecting games to filter by
 */
public class AdapterGameFilter extends RecyclerView.Adapter<AdapterGameFilter.MyViewHolder> {

    Context ctx;

    ArrayList<Game> mList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public CheckBox cbSelect;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            cbSelect = view.findViewById(R.id.cbSelect);
        }
    }

    public AdapterGameFilter(ArrayList<Game> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_select, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Game mGame = mList.get(position);

        // The title falls back to the game's time when the name is null or only whitespace, so a
        // game named "  " with time "10:00" shows "10:00".
        if (mGame.getName() != null) {
            if (mGame.getName().trim().length() > 0)
                holder.tvTitle.setText(mGame.getName());
            else
                holder.tvTitle.setText(mGame.getTime());
        } else {
            holder.tvTitle.setText(mGame.getTime());
        }

        holder.cbSelect.setChecked(mGame.isSelected());
        // Flips selected on the Game in the list. The rebind that follows sets the checkbox from
        // that flag, overriding the checkbox's own toggle so the two always agree.
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Game item = mList.get(position);
                if (item.isSelected()) {
                    mList.get(position).setSelected(false);
                } else {
                    mList.get(position).setSelected(true);
                }
                notifyDataSetChanged();
            }
        });

        // Runs the same toggle as the checkbox, so tapping anywhere on the row selects or
        // deselects the game.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Game item = mList.get(position);
                if (item.isSelected()) {
                    mList.get(position).setSelected(false);
                } else {
                    mList.get(position).setSelected(true);
                }
                notifyDataSetChanged();
            }
        });


    }

    /**
     * Returns, in list order, the ids of every game whose flag is set. With nothing selected it
     * returns an empty list rather than null.
     */
    public List<String> getSelectedGames() {
        List<String> mListSelected = new ArrayList<>();
        for (Game item : mList) {
            if (item.isSelected())
                mListSelected.add(item.getId());
        }
        return mListSelected;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
