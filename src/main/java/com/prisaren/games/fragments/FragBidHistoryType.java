/*
 * Menu of three buttons, each opening its own bid-history activity: main game, starline or
 * jackpot. onCreateView binds the buttons and wires their listeners. onDestroyView releases the
 * bindings, so each created view needs exactly one bind and one unbind.
 */
package com.prisaren.games.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prisaren.games.R;
import com.prisaren.games.activities.BidHistoryActivity;
import com.prisaren.games.activities.BidHistoryJackpot;
import com.prisaren.games.activities.BidHistoryStarLine;

public class FragBidHistoryType extends BaseFragment {


    @BindView(R.id.btnMainGameBids)
    View btnMainGameBids;

    @BindView(R.id.btnStarline)
    View btnStarline;

    @BindView(R.id.btnJackpotBids)
    View btnJackpotBids;
    private Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_bid_history_type, container, false);
        // The Unbinder is kept in a field and released in onDestroyView.
        unbinder = ButterKnife.bind(this , fragmentView);

        // Each listener builds an explicit Intent from the host activity and passes no extras.
        btnMainGameBids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), BidHistoryActivity.class));
            }
        });


        btnStarline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), BidHistoryStarLine.class));
            }
        });

        btnJackpotBids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), BidHistoryJackpot.class));
            }
        });
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the three button fields to null. A second call for the same binding throws
        // IllegalStateException, which is why it runs once per destroyed view.
        unbinder.unbind();
    }
}
