/*
 * Only the value 0 is rejected through onInvalid; anything else, including an empty or null value,
 * is passed back unchanged to onValid.
 */
package com.torranix.teenpatti.message.handlers;

public class DefaultValidator implements ValidationHandler {

    @Override
    public void validate(String valueReceived, ValidationHandler.ValidationCallback callback) {

        if (!"".equalsIgnoreCase(valueReceived) && "0".equalsIgnoreCase(valueReceived)) {

            callback.onInvalid();
        } else {

            callback.onValid(valueReceived);
        }
    }

}
