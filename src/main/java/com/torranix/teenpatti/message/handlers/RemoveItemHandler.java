/*
 * Parses a key/value response and passes its value to DialogHandler.handleRateUsClose; a null
 * parse result is ignored. The singleton is created lazily in getInstance and holds no other
 * state.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.model.ValueHolder;
import com.torranix.teenpatti.parser.ResponseParser;

public class RemoveItemHandler {

    private static RemoveItemHandler instance;


    public void removeItem(String receivedItem){

        ValueHolder valueHolder = ResponseParser.getInstance().parseKeyPair(receivedItem);

        if(valueHolder != null){

            DialogHandler.getInstance().handleRateUsClose(valueHolder.getValue());
        }
    }

    public static RemoveItemHandler getInstance(){

        if(instance == null){

            synchronized(Object.class){

                instance = instance == null ? new RemoveItemHandler() : instance;
            }
        }

        return instance;

    }

}
