package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/** Stand-in for the Facebook SDK's ShareDialog: link content is accepted, and showing it reports an error (see FacebookDialogBase). */
public class ShareDialog extends FacebookDialogBase<ShareLinkContent, Sharer.Result> {

    public ShareDialog(Activity activity) {
        super(activity);
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }
}
