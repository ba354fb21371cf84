/*
 * Contract for checking one string and answering through ValidationCallback with either onInvalid
 * or onValid and a message.
 */
package com.torranix.teenpatti.message.handlers;

public interface ValidationHandler {

    public void validate(String value, ValidationHandler.ValidationCallback callback);

    public interface ValidationCallback{

        public void onInvalid();

        public void onValid(String message);

    }

}
