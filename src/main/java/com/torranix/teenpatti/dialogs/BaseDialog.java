/*
 * Empty AppDialog subclass: the constructor passes a null context upward and both registration
 * hooks do nothing.
 */
package com.torranix.teenpatti.dialogs;

import com.torranix.teenpatti.common.commondialogs.AppDialog;

public class BaseDialog extends AppDialog {
	
	protected BaseDialog() {
		super(null);
	}

	@Override
	public void addDialog() {
	}

	@Override
	public void removeDialog() {
	}

}
