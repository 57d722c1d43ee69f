/*
 * Shows the caller's list of bids, one row each with digit, points and play type plus a delete
 * button, and edits that same list when a row is deleted. Depending on the bid's gametype, a
 * delete removes one bid or a whole related set, then refreshes every row and reports the tapped
 * position through ItemClickListener.onItemDelete if a listener is set. getmList hands the live
 * list back and getTotalBidAmount sums the points of what remains, so a screen can show the
 * running total after each delete.
 */
package com.prisaren.games.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.enums.GameType;
import com.prisaren.games.models.ItemBid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdapterBid extends RecyclerView.Adapter<AdapterBid.MyViewHolder> {


    /**
     * Stays null until setClickListener is called and is checked before every use.
     */
    private ItemClickListener mClickListener;
    /**
     * The constructor stores the caller's list reference, so deletions here are visible to the
     * caller through its own reference.
     */
    ArrayList<ItemBid> mList;
    /**
     * Used to read the jodi group string arrays from resources during a group_jodi delete.
     */
    Context ctx;

    // data is passed into the constructor
    public AdapterBid(ArrayList<ItemBid> nList, Context context) {
        mList = nList;
        this.ctx = context;

    }

    // inflates the row layout from xml when needed
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bid, parent, false);
        return new MyViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The row shows show_digit, while deletion matches on digit and indexDigit, neither of
        // which is displayed.
        holder.tvDigit.setText(mList.get(position).getShow_digit());
        holder.tvPoints.setText(mList.get(position).getPoints());
        // play_type is only displayed; the delete logic branches on gametype instead.
        holder.tvGameType.setText((mList.get(position).getPlay_type()));
        // Deleting one row can remove several bids, depending on the tapped bid's game type.
        // group_jodi removes a whole jodi group, the motor and CP types remove every bid sharing
        // its index digit, and any other type removes only the tapped row.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gameType = mList.get(position).getGametype();
                // Matched ignoring case, so "GROUP_JODI" takes this branch as well.
                if (gameType.equalsIgnoreCase("group_jodi")) {
                    // All fifteen group arrays are read on every group_jodi delete, each wrapped
                    // by Arrays.asList as a fixed-size list over the resource array.
                    List<String> mListJodi1 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_1));
                    List<String> mListJodi2 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_2));
                    List<String> mListJodi3 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_3));
                    List<String> mListJodi4 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_4));
                    List<String> mListJodi5 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_5));
                    List<String> mListJodi6 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_6));
                    List<String> mListJodi7 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_7));
                    List<String> mListJodi8 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_8));
                    List<String> mListJodi9 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_9));
                    List<String> mListJodi10 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_10));
                    List<String> mListJodi11 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_11));
                    List<String> mListJodi12 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_12));
                    List<String> mListJodi13 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_13));
                    List<String> mListJodi14 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_14));
                    List<String> mListJodi15 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_15));
                    // The tapped bid's digit selects the group. Groups are tested in order 1 to
                    // 15, and only the first one that contains the digit is used.
                    String digit = mList.get(position).getDigit();
                    Log.d("digit", "" + digit);
                    // For example, if list_jodi_1 holds the tapped digit, every bid whose digit
                    // equals any entry of list_jodi_1 (ignoring case) is removed, the tapped bid
                    // included.
                    if (mListJodi1.contains(digit)) {
                        for (int i = 0; i < mListJodi1.size(); i++) {
                            String jodiDigit = mListJodi1.get(i);
                            // mList.size() is read again on each pass, so the bound follows the
                            // removals made inside this loop.
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                // Only digit is compared, not gametype, so a bid of another type
                                // with a matching digit is removed too.
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi2.contains(digit)) {
                        for (int i = 0; i < mListJodi2.size(); i++) {
                            String jodiDigit = mListJodi2.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi3.contains(digit)) {
                        for (int i = 0; i < mListJodi3.size(); i++) {
                            String jodiDigit = mListJodi3.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi4.contains(digit)) {
                        for (int i = 0; i < mListJodi4.size(); i++) {
                            String jodiDigit = mListJodi4.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi5.contains(digit)) {
                        for (int i = 0; i < mListJodi5.size(); i++) {
                            String jodiDigit = mListJodi5.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi6.contains(digit)) {
                        for (int i = 0; i < mListJodi6.size(); i++) {
                            String jodiDigit = mListJodi6.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi7.contains(digit)) {
                        for (int i = 0; i < mListJodi7.size(); i++) {
                            String jodiDigit = mListJodi7.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi8.contains(digit)) {
                        for (int i = 0; i < mListJodi8.size(); i++) {
                            String jodiDigit = mListJodi8.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi9.contains(digit)) {
                        for (int i = 0; i < mListJodi9.size(); i++) {
                            String jodiDigit = mListJodi9.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi10.contains(digit)) {
                        for (int i = 0; i < mListJodi10.size(); i++) {
                            String jodiDigit = mListJodi10.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi11.contains(digit)) {
                        for (int i = 0; i < mListJodi11.size(); i++) {
                            String jodiDigit = mListJodi11.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi12.contains(digit)) {
                        for (int i = 0; i < mListJodi12.size(); i++) {
                            String jodiDigit = mListJodi12.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi13.contains(digit)) {
                        for (int i = 0; i < mListJodi13.size(); i++) {
                            String jodiDigit = mListJodi13.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi14.contains(digit)) {
                        for (int i = 0; i < mListJodi14.size(); i++) {
                            String jodiDigit = mListJodi14.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else if (mListJodi15.contains(digit)) {
                        for (int i = 0; i < mListJodi15.size(); i++) {
                            String jodiDigit = mListJodi15.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                ItemBid itemBid = mList.get(j);
                                if (itemBid.getDigit().equalsIgnoreCase(jodiDigit)) {
                                    mList.remove(j);
                                }
                            }
                        }
                    }

                } else if (gameType.equalsIgnoreCase(String.valueOf(GameType.sp_motar))
                        || gameType.equalsIgnoreCase(String.valueOf(GameType.dp_motar))
                        || gameType.equalsIgnoreCase(String.valueOf(GameType.cp))
                        || gameType.equalsIgnoreCase(String.valueOf(GameType.double_cp))) {

                    // Motor and CP bids are grouped by their index digit. Every bid with the same
                    // index digit as the tapped one is removed, compared case-insensitively.
                    String indexDigit = mList.get(position).getIndexDigit();

                    // Walking from the end keeps the indices still to be visited valid after each
                    // removal. For example, with index digits "1","2","1", tapping a "1" bid
                    // removes index 2 and then index 0, leaving only the "2" bid.
                    for (int i = mList.size() - 1; i >= 0; i--) {
                        ItemBid itemBid = mList.get(i);
                        // As in the jodi case, only indexDigit is compared, so bids of any game
                        // type that share it are removed.
                        if (itemBid.getIndexDigit().equalsIgnoreCase(indexDigit)) {
                            mList.remove(i);
                        }
                    }


                } else {
                    // Every other game type removes just the tapped row.
                    mList.remove(position);
                }


                // A full refresh, because any number of rows may have gone, not only the tapped
                // one.
                notifyDataSetChanged();
                // The position passed is the row's bind position even when several bids were
                // removed, and the list has already changed when the callback runs.
                if (mClickListener != null)
                    mClickListener.onItemDelete(v, position);
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Reads mList directly, so the count includes deletions once notifyDataSetChanged has run.
        return mList.size();
    }

    /**
     * Returns the same list the adapter edits, so changes made through it alter what the adapter
     * shows.
     */
    public ArrayList<ItemBid> getmList() {
        return mList;
    }

    // stores and recycles views as they are scrolled off screen
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDigit;
        public TextView tvPoints;
        public TextView tvGameType;
        public Button btnDelete;

        /**
         * Looks up the four views once per inflated row, so binding does not search the view
         * hierarchy again.
         */
        public MyViewHolder(View view) {
            super(view);

            tvDigit = view.findViewById(R.id.tvDigit);
            tvPoints = view.findViewById(R.id.tvPoints);
            tvGameType = view.findViewById(R.id.tvGameType);
            btnDelete = view.findViewById(R.id.btnDelete);


        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Replaces any earlier listener; passing null stops the delete callback.
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position, ItemBid itemBid);

        /**
         * Fired after the list has been edited and notifyDataSetChanged has run, with the tapped
         * row's position.
         */
        void onItemDelete(View view, int position);
    }

    /**
     * Sums the points of every bid now in the list. For example, points "10", "25" and "5" give
     * 40, and an empty list gives 0.
     */
    public int getTotalBidAmount() {
        int amt = 0;
        for (ItemBid itemBid : mList) {
            // Points are stored as text, so a null or non-integer value makes parseInt throw
            // NumberFormatException.
            int points = Integer.parseInt(itemBid.getPoints());
            // Plain int addition, so a total past Integer.MAX_VALUE wraps to a negative number.
            amt = amt + points;
        }
        return amt;
    }
}
