/*
 * Abstract AppDialog base whose constructor passes a null Context to the parent.
 */
package com.torranix.teenpatti.dialogs;

import com.torranix.teenpatti.common.commondialogs.AppDialog;

public abstract class PlaceholderDialog extends AppDialog {
    protected PlaceholderDialog() {
        super(null);
    }
}
