package com.torranix.teenpatti.lobby.lobbyadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torranix.teenpatti.R;

/**
 * The profile panel's grid: one cell per string id, each itemHeight pixels high.
 */
public class ProfileStatsAdapter extends BaseAdapter {

	/** The context. */
	Context context;

	/** String resource ids of the cells. */
	int[] labelIds;

	/** The cell height in pixels. */
	int itemHeight;

	public ProfileStatsAdapter(Context context, int[] labelIds, int itemHeight) {
		this.context = context;
		this.labelIds = labelIds;
		this.itemHeight = itemHeight;
	}

	@Override
	public int getCount() {
		return labelIds.length;
	}

	@Override
	public Object getItem(int position) {
		return labelIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			cell = LayoutInflater.from(context).inflate(R.layout.layout_profilestats_item, parent, false);
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
		}
		((TextView) cell.findViewById(R.id.profilestats_label)).setText(labelIds[position]);
		return cell;
	}
}
