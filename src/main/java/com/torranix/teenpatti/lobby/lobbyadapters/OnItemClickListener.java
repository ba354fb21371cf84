/*
 * Callback for a tapped item, given its view and adapter position.
 */
package com.torranix.teenpatti.lobby.lobbyadapters;

import android.view.View;

public interface OnItemClickListener {

	void onItemClick(View v, int position);
}
