package com.torranix.teenpatti.dialogs.control;

import com.torranix.teenpatti.message.handlers.DefaultValidator;
import com.torranix.teenpatti.message.handlers.ValidationHandler;

/**
 * Every message goes through DefaultValidator. A valid message reaches onMessageReceived; an
 * invalid one only triggers onFinished. A null listener drops both.
 */
public class MessageDelegate implements MessageHandler, ValidationHandler.ValidationCallback {
    private ValidationHandler service;
    private MessageCallbacks listener;

    public MessageDelegate(MessageCallbacks listener) {
        service = new DefaultValidator();
        this.listener = listener;
    }

    @Override
    public void onValid(String response) {
        if (listener != null)
            listener.onMessageReceived(response);
    }

    @Override
    public void handleMessage(String response) {
        service.validate(response, MessageDelegate.this);

    }


    @Override
    public void onInvalid() {
        if (listener != null)
            listener.onFinished();
    }
}
