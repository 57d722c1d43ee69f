/*
 * Lists locally stored notifications in a ListView. onCreateView reads every notification from
 * DatabaseHandler and hands that list to LazyImageLoadAdapter. It then marks the notifications
 * seen and refreshes the unseen-count badge on MainActivity's static notification view. The
 * adapter is also stored in the public static adapternw, so code holding it can change rows
 * through updateLikeList. Each row shows two text fields.
 */
package com.prisaren.games.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prisaren.games.R;
import com.prisaren.games.Utils.DatabaseHandler;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.activities.MainActivity;
import com.prisaren.games.models.VendorBean;

import java.util.ArrayList;
import java.util.List;

public class FragNotifications extends Fragment {

	TextView txt_msg;
	ListView list;
	ArrayList<VendorBean> notifications;

	/**
	 * Name of the preference file opened in private mode in onCreateView.
	 */
	public static final String mypreference = "mypref";
	SharedPreferences sharedpreferences;

	String last_Id = "";
	/**
	 * Replaced each time a view is created, so it refers to the newest list and its activity.
	 */
	public static LazyImageLoadAdapter adapternw;
	boolean loadingMore=false;
	boolean lastItem = false;
	TextView tv_footer;
	int counter = 0;
	View footerView;
	ProgressBar progressBar;


	public FragNotifications() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_frag_notifications, container, false);

		sharedpreferences = getActivity().getSharedPreferences(mypreference,
				Context.MODE_PRIVATE);


		txt_msg = rootView.findViewById(R.id.txt_msg);
		list = rootView.findViewById(R.id.list);

		DatabaseHandler db = new DatabaseHandler(getActivity());
		// The list is read before updateSeenStatus, so it holds the notifications as they were
		// before this visit.
		notifications = db.getAllNotifications();

		// The adapter keeps this same list, so updateLikeList edits its entries directly.
		adapternw = new LazyImageLoadAdapter(getActivity(), notifications);
		list.setAdapter(adapternw);
		db.updateSeenStatus();

		// The badge count is read after the seen status is updated.
		Util.setupBadge(MainActivity.tvNotifications, db.getUnseenCount());
		return rootView;
	}



	/**
	 * Inner, non-static adapter, so it can call the fragment's getActivity().
	 */
	@SuppressWarnings("unused")
	public class LazyImageLoadAdapter extends BaseAdapter {

		private ArrayList<VendorBean> arraylist;
		private ArrayList<VendorBean> arraylistnw;
		ArrayList<VendorBean> world4;
		ArrayList<VendorBean> world4nw;
		Context mContext;
		LayoutInflater inflater;
		public List<VendorBean> notifications = null;
		@SuppressWarnings("static-access")
		public LazyImageLoadAdapter(Context context,List<VendorBean> notifications) {
			mContext = context;
			// Holds the caller's list by reference; getCount and getView read from it.
			this.notifications = notifications;
			try {
				inflater = LayoutInflater.from(context);
				// arraylist is a separate copy, so later edits to notifications do not reach it.
				arraylist = new ArrayList<VendorBean>();
				arraylist.addAll(notifications);

				arraylistnw = new ArrayList<VendorBean>();

				// Replaces the inflater taken from context with the host activity's inflater
				// service. Any exception in this block is logged and the constructor still
				// returns.
				inflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


			} catch (final Exception e) {
				if(e.getMessage()!=null) {
					Log.e("Error", "" + e.getMessage());
				}
				e.printStackTrace();
			}
		}
		/**
		 * pos must be a valid index in notifications. The change is shown through
		 * notifyDataSetChanged.
		 */
		public void updateLikeList(String liksts,String nwlikes_count,final int pos){

			notifications.get(pos).setLikstatus(liksts);
			notifications.get(pos).setLikes(String.valueOf(nwlikes_count));
			notifyDataSetChanged();

		}
		@Override
		public int getCount() {
			return notifications.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the bean; callers read notifications for the
			// item.
			return position;
		}

		@Override
		public long getItemId(int position) {
			// The id is the position, so ids shift when items move.
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View view, final ViewGroup parent) {
			final ViewHolder holder;
			View vi = view;
			// A recycled row reuses the ViewHolder stored in its tag; only a new row is inflated
			// and has its views looked up.
			if (view == null) {

				// Inflated with a null parent, so layout parameters on the item's root are not
				// applied.
				vi = inflater.inflate(R.layout.list_item_notifications, null);
				holder = new ViewHolder();
				holder.textView2 = vi.findViewById(R.id.textView2);
				holder.textView3 = vi.findViewById(R.id.textView3);

				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}


			// The title text comes from getPopulation and the time text from getEnttitle.
			String item_title=notifications.get(position).getPopulation();
			String datetime=notifications.get(position).getEnttitle();


			holder.textView2.setText(item_title);

			holder.textView3.setText(datetime);


			// A new listener is set on every call, replacing the one a recycled row had.
			vi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


				}


			});

			return vi;
		}

		/**
		 * Caches row views so recycled rows skip findViewById; only textView2 and textView3 are
		 * filled.
		 */
		public class ViewHolder {


			public ImageView image;
			public TextView textView2;
			public TextView textView3;
			public TextView textView6;
			public TextView tvAmount;
			public Button btn_add_cart;
		}

	}


}
