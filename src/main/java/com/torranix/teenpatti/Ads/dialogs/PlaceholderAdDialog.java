/*
 * Abstract AppDialog base whose only constructor passes the superclass a null context.
 */
package com.torranix.teenpatti.Ads.dialogs;

import com.torranix.teenpatti.common.commondialogs.AppDialog;

public abstract class PlaceholderAdDialog extends AppDialog {

    protected PlaceholderAdDialog() {
        super(null);
    }
}
