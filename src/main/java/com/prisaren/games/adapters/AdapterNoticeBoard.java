/*
 * RecyclerView adapter that binds each ItemNoticeBoard's title, text and date to a row. When a
 * notice has an image, it loads it with Glide and makes it tappable, opening ShowImage with the
 * URL under "image_url". The adapter holds the caller's list by reference, so the caller changes
 * that list and notifies the adapter. Rows are recycled, so every bind sets both the image's
 * visibility and its click listener.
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

import com.bumptech.glide.Glide;
import com.prisaren.games.R;
import com.prisaren.games.activities.ShowImage;
import com.prisaren.games.models.ItemNoticeBoard;

import java.util.ArrayList;

/**
 * Adapter for the notices. A tap on a notice's image opens it in ShowImage.
 */
public class AdapterNoticeBoard extends RecyclerView.Adapter<AdapterNoticeBoard.MyViewHolder> {

    /**
     * Used both for the Glide load and for starting ShowImage when an image is tapped.
     */
    Context ctx;

    ArrayList<ItemNoticeBoard> mList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvText;
        public TextView tvDate;
        public ImageView imgNotice;

        /**
         * The four views are looked up once per row holder, so later binds reuse them.
         */
        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvText = view.findViewById(R.id.tvText);
            tvDate = view.findViewById(R.id.tvDate);
            imgNotice = view.findViewById(R.id.imgNotice);
        }
    }

    public AdapterNoticeBoard(ArrayList<ItemNoticeBoard> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notice_board, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // notice is final so that the click listener below can still read it when tapped.
        final ItemNoticeBoard notice = mList.get(position);
        holder.tvTitle.setText(notice.getTitle());
        holder.tvText.setText(notice.getDescription());
        holder.tvDate.setText(notice.getDate());

        // A notice without an image shows none.
        if (notice.getImage() == null || notice.getImage().trim().length() == 0) {
            holder.imgNotice.setVisibility(View.GONE);
            // A recycled holder may still carry the listener of an earlier notice that had an
            // image, so it is cleared here.
            holder.imgNotice.setOnClickListener(null);
            return;
        }
        // Visibility must be restored, because this holder may have been hidden earlier for a
        // notice without an image.
        holder.imgNotice.setVisibility(View.VISIBLE);
        // img_dummy shows until Glide finishes loading the URL into this view.
        Glide.with(ctx).load(notice.getImage()).placeholder(R.drawable.img_dummy).into(holder.imgNotice);
        holder.imgNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, ShowImage.class);
                // ShowImage gets the same URL string that Glide loaded.
                intent.putExtra("image_url", notice.getImage());
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the shared list.
        return mList.size();
    }
}
