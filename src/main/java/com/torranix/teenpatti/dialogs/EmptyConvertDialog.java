/*
 * Abstract AppDialog subclass whose constructor passes a null context, adding nothing else.
 */
package com.torranix.teenpatti.dialogs;

import com.torranix.teenpatti.common.commondialogs.AppDialog;

public abstract class EmptyConvertDialog extends AppDialog {

	protected EmptyConvertDialog() {
		super(null);
	}

}
