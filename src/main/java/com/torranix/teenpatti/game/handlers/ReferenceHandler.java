package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

/**
 * Reads a payload from a server message and passes it to the presenter's showSideShowReject when
 * it is non-empty. Exceptions are not caught.
 */
public class ReferenceHandler {
    private static ReferenceHandler instance = null;

    public static ReferenceHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new ReferenceHandler() : instance);
            }
        }
        return instance;
    }

    public void updateReference(String input){
            String rs = ServerMessageParser.getInstance().getPayload(input);
            if(rs != null){
                // Both tests reject only a zero-length string, so any other payload, even
                // whitespace, is shown.
                if(rs.length()> 0 && !"".equalsIgnoreCase(rs)){
                    GameTablePresenter.getInstance().showSideShowReject(rs);
                }
            }
        }
    }
