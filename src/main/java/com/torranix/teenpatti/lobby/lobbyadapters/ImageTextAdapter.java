package com.torranix.teenpatti.lobby.lobbyadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torranix.teenpatti.R;

/**
 * A list of icon and label rows, such as a league's benefits. Row i shows icons[i] beside
 * labels[i].
 */
public class ImageTextAdapter extends BaseAdapter {

	/** The context. */
	Context context;

	/** Drawable ids of the icons. */
	int[] icons;

	/** The labels. */
	String[] labels;

	public ImageTextAdapter(Context context, int[] icons, String[] labels) {
		this.context = context;
		this.icons = icons;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return Math.min(icons.length, labels.length);
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.layout_imagetext_item, parent, false);
		}
		((ImageView) row.findViewById(R.id.imagetext_icon)).setImageResource(icons[position]);
		((TextView) row.findViewById(R.id.imagetext_label)).setText(labels[position]);
		return row;
	}
}
