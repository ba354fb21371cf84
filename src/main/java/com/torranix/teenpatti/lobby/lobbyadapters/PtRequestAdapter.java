package com.torranix.teenpatti.lobby.lobbyadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.model.PlayerProfile;

import java.util.ArrayList;

/**
 * The pending private-table requests, one row each with the sender's name. Accept closes the list
 * and opens the request alert for that sender; reject drops the request from the shared list, and
 * the list hides once none is left.
 */
public class PtRequestAdapter extends BaseAdapter {

	/** The context. */
	Context context;

	/** The dialog's layout id. */
	int resource;

	/** The shared request list. */
	ArrayList<PlayerProfile> requests;

	/** The list view. */
	ListView listView;

	/** The header text. */
	TextView headerText;

	public PtRequestAdapter(Context context, int resource, ArrayList<PlayerProfile> requests, ListView listView, TextView headerText) {
		this.context = context;
		this.resource = resource;
		this.requests = requests;
		this.listView = listView;
		this.headerText = headerText;
	}

	@Override
	public int getCount() {
		return requests == null ? 0 : requests.size();
	}

	@Override
	public Object getItem(int position) {
		return requests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.layout_ptrequest_item, parent, false);
		}
		final PlayerProfile request = requests.get(position);
		((TextView) row.findViewById(R.id.ptrequest_name)).setText(request.getName());
		Button acceptButton = row.findViewById(R.id.ptrequest_accept);
		Button rejectButton = row.findViewById(R.id.ptrequest_reject);
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
				if (AppDataContainer.getInstance().getPtRequestDialog() != null && AppDataContainer.getInstance().getPtRequestDialog().isShowing()) {
					AppDataContainer.getInstance().getPtRequestDialog().dismiss();
				}
				// The sender's id, the request key ("FB") and the sender's name, as parseRequestList stores them.
				AppDialogOpener.getInstance().showPtRequestAlert(context, request.getEmail(), request.getBirthday(), request.getName());
			}
		});
		rejectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
				requests.remove(request);
				notifyDataSetChanged();
				if (requests.isEmpty()) {
					listView.setVisibility(View.GONE);
				}
			}
		});
		return row;
	}
}
