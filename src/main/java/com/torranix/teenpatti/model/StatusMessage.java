package com.torranix.teenpatti.model;

/**
* This class StatusMessage contains a Message
*
*/
public class StatusMessage {


    /**
     * The field is public, so callers can bypass the setter. getMessage returns null until a value
     * is set.
     */
    public String message;

    /**
    * This method is used to set the Message
    *
    * @param message - Message
    */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
    * This method is used to get the Message
    *
    * @return : String
    */
    public String getMessage() {
        return message;
    }
}
