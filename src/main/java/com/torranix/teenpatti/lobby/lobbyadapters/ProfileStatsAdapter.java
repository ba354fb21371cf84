package com.torranix.teenpatti.lobby.lobbyadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.AddressForm;

/**
 * The profile panel's grid: one cell per string id, each itemHeight pixels high, with the statistic that the label
 * names from the player's PROFILE_DATA# (AppDataContainer's profile entity); "-" until it comes.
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
		((TextView) cell.findViewById(R.id.profilestats_value)).setText(value(labelIds[position]));
		return cell;
	}

	/** The PROFILE_DATA# field under each label, as ResponseParser.parseProductDetails stores it in AddressForm. */
	private static String value(int labelId) {
		AddressForm stats = AppDataContainer.getInstance().getProfileEntity();
		if (stats == null) {
			return "-";
		}
		switch (labelId) {
			case R.string.profile_stat_games_played: return stats.getPlayed(); // mp
			case R.string.profile_stat_games_won: return stats.getZip(); // bhw
			case R.string.profile_stat_best_hand: return stats.getCity(); // tkc: three of a kind
			case R.string.profile_stat_win_rate: return stats.getStreet() + "%"; // gwr
			case R.string.profile_stat_biggest_win: return stats.getFax(); // bpw
			case R.string.profile_stat_chips_won: return stats.getPhone(); // thw
			case R.string.profile_stat_level: return stats.getState(); // ws: best win streak
			case R.string.profile_stat_total_chips: return stats.getCountry(); // tw: won today
			default: return "";
		}
	}
}
