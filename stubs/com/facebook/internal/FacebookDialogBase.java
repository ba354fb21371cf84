package com.facebook.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

/** Stand-in for the Facebook SDK's FacebookDialogBase: no Facebook dialog can open here, so show() reports an error to the registered callback. */
public abstract class FacebookDialogBase<CONTENT, RESULT> {

    private FacebookCallback<RESULT> callback;

    protected FacebookDialogBase(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        this.callback = callback;
    }

    public void show(CONTENT content) {
        final FacebookCallback<RESULT> target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onError(new FacebookException("Facebook is not available here")));
        }
    }
}
