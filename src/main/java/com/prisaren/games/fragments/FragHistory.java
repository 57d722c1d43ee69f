/*
 * Menu of three buttons that open bid history, transaction history and withdrawal requests; the
 * button bound as btnFundHistory opens the withdrawal requests. onCreateView binds the buttons and
 * sets one listener on each. The fragment keeps no state of its own.
 */
package com.prisaren.games.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisaren.games.R;
import com.prisaren.games.activities.BidHistoryActivity;
import com.prisaren.games.activities.WithdrawlRequestsActivity;
import com.prisaren.games.activities.TransactionsActivity;

public class FragHistory extends BaseFragment{

    @BindView(R.id.btnBidHistory)
    View btnBidHistory;

    @BindView(R.id.btnTransactionHistory)
    View btnTransactionHistory;

    @BindView(R.id.btnFundHistory)
    View btnFundHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.frag_history, container, false);
        ButterKnife.bind(this , fragmentView);
        // Opens the same BidHistoryActivity that FragBidHistoryType uses for main-game bids.
        btnBidHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Explicit intent with no extras; each click starts a new instance on top of the
                // host activity.
                Intent  intent = new Intent(getActivity(), BidHistoryActivity.class);
                startActivity(intent);
            }
        });
        btnTransactionHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent  intent = new Intent(getActivity(), TransactionsActivity.class);
                startActivity(intent);
            }
        });
        btnFundHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fund-history button leads to the withdrawal requests screen.
                Intent  intent = new Intent(getActivity(), WithdrawlRequestsActivity.class);
                startActivity(intent);
            }
        });

        return fragmentView;
    }
}
