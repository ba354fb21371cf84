package com.torranix.teenpatti.lobby.lobbyadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torranix.teenpatti.R;

/**
 * The Class GuestProfilePictureAdapter.
 */
public class GuestProfilePictureAdapter extends
		RecyclerView.Adapter<GuestProfilePictureAdapter.ViewHolder> {

	public int[] itemsData;

	/**
	 * Static, so every instance of this adapter shares one listener; setting it on any adapter
	 * replaces it for all of them.
	 */
	public static OnItemClickListener clicklistener;

	/**
	 * Instantiates a new guest profile picture adapter.
	 *
	 * @param itemsData
	 *            the items data
	 */
	public GuestProfilePictureAdapter(int[] itemsData) {
		this.itemsData = itemsData;
	}

	// Create new views (invoked by the layout manager)
	@Override
	public GuestProfilePictureAdapter.ViewHolder onCreateViewHolder(
			ViewGroup viewGroup, int viewType) {
		// create a new view
		View itemLayoutView = LayoutInflater
				.from(viewGroup.getContext())
				.inflate(R.layout.layout_guestprofilepicture_item, null);

		// create ViewHolder
		ViewHolder viewHolder = new ViewHolder(itemLayoutView);
		return viewHolder;
	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {

		// - get data from your itemsData at this position
		// - replace the contents of the view with that itemsData
		int myImage = itemsData[position];
		holder.imgViewIcon.setImageResource(myImage);
		// Holders are reused across positions, so the position is stored on each bind and the
		// click reports the item shown now, not the one first bound.
		holder.pos = position;

	}

	// inner class to hold a reference to each item of RecyclerView
	/**
	 * The Class ViewHolder.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		/** The pos. */
		public int pos;

		/** The img view icon. */
		public ImageView imgViewIcon;

		/**
		 * Instantiates a new view holder.
		 *
		 * @param itemLayoutView
		 *            the item layout view
		 */
		public ViewHolder(View itemLayoutView) {
			super(itemLayoutView);
			imgViewIcon = (ImageView) itemLayoutView
					.findViewById(R.id.guestprofile_picture);
			// Only the image is clickable; taps elsewhere on the row are not reported.
			imgViewIcon.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			// Clicks that arrive before a listener is set are ignored.
			if (clicklistener != null) {
				clicklistener.onItemClick(v, pos);
			}

		}

	}

	@Override
	public int getItemCount() {
		// An empty array shows no items.
		return itemsData.length;
	}

	public void setClickListener(OnItemClickListener itemClickListener) {
		GuestProfilePictureAdapter.clicklistener = itemClickListener;
	}

}
