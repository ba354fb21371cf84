package com.facebook.login.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.List;

/**
 * Stand-in for the Facebook SDK's LoginButton: a click runs the app's own click listener, then the login attempt,
 * which reports an error to the registered callback because Facebook sign-in is not available here.
 */
public class LoginButton extends Button {

    private OnClickListener externalListener;
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            if (externalListener != null) {
                externalListener.onClick(v);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onError(new FacebookException("Facebook sign-in is not available here"));
                }
            });
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        externalListener = listener;
    }

    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
