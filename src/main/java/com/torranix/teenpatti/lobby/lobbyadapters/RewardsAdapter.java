package com.torranix.teenpatti.lobby.lobbyadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.model.LinkInfo;

import java.util.ArrayList;

/**
 * A leaderboard's prize list (AVRA#/GVRA#): one row per rank range, "from - to" (a single rank
 * when both ends are equal), with its prize.
 */
public class RewardsAdapter extends BaseAdapter {

	/** The context. */
	Context context;

	/** The prizes: first rank as source, prize as label, last rank as target. */
	ArrayList<LinkInfo> prizes;

	public RewardsAdapter(Context context, ArrayList<LinkInfo> prizes) {
		this.context = context;
		this.prizes = prizes;
	}

	@Override
	public int getCount() {
		return prizes == null ? 0 : prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return prizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.layout_rewards_item, parent, false);
		}
		LinkInfo prize = prizes.get(position);
		String ranks = prize.getSourceId().equals(prize.getTargetId()) ? prize.getSourceId()
				: prize.getSourceId() + " - " + prize.getTargetId();
		((TextView) row.findViewById(R.id.rewards_rank)).setText(ranks);
		((TextView) row.findViewById(R.id.rewards_prize)).setText(prize.getLabel());
		return row;
	}
}
