/*
 * Abstract lobby popup base that doubles as item-click and view-click listener, passing a null
 * context upward with empty registration hooks.
 */
package com.torranix.teenpatti.dialogs;

import android.view.View;

import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyadapters.OnItemClickListener;

/**
 * Lobby popup
 */
public abstract class LobbyItemDialog extends AppDialog implements OnItemClickListener, View.OnClickListener {

	
	protected LobbyItemDialog() {
		super(null);
	}

	@Override
	public void addDialog() {
	}

	@Override
	public void removeDialog() {
	}

}
