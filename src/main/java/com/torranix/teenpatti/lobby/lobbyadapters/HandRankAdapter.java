package com.torranix.teenpatti.lobby.lobbyadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.model.DateRange;

import java.util.ArrayList;

/**
 * The slots payout table: one row per hand rank with its payout. The rows share the list's
 * content height equally, so the whole table shows without scrolling.
 */
public class HandRankAdapter extends BaseAdapter {

	/** The context. */
	Context context;

	/** The payouts: the rank name is the start, the payout the end of each entry. */
	ArrayList<DateRange> payouts;

	/** The list width and its content height. */
	int width, height;

	public HandRankAdapter(Context context, ArrayList<DateRange> payouts, int width, int height) {
		this.context = context;
		this.payouts = payouts;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getCount() {
		return payouts == null ? 0 : payouts.size();
	}

	@Override
	public Object getItem(int position) {
		return payouts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.layout_handrank_item, parent, false);
			row.setLayoutParams(new AbsListView.LayoutParams(width, height / getCount()));
		}
		DateRange payout = payouts.get(position);
		((TextView) row.findViewById(R.id.handrank_name)).setText(payout.getStartDate());
		((TextView) row.findViewById(R.id.handrank_payout)).setText(payout.getEndDate());
		return row;
	}
}
