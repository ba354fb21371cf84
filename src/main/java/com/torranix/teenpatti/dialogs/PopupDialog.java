/*
 * Abstract base for popup dialogs that act as a ServiceView, built with a null context.
 */
package com.torranix.teenpatti.dialogs;

import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.dialogs.control.ServiceView;

public abstract class PopupDialog extends AppDialog implements ServiceView {

    protected PopupDialog() {
        super(null);
    }
}
