/*
 * Parses a seen-pack string from a server message and shows it through the text target from
 * GameActivityProxy. It then sets the game screen's isGiftShown flag.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameActivityProxy;
import com.torranix.teenpatti.game.help.TextTarget;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class SideShowHandler implements DealerOrderContract {
    private static SideShowHandler instance = null;
    /**
     * Held as the TextTarget interface and captured once at construction, so only onText is used.
     */
    private TextTarget sideShowManager;

    private SideShowHandler(){
        sideShowManager = GameActivityProxy.getInstance();
    }

    public static SideShowHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new SideShowHandler() : instance);
            }
        }
        return instance;
    }

    public void updateSideShow(String input){

            String rs;
            try{
                rs = ServerMessageParser.getInstance().parseSeenPack(input);
                // The flag is set only after onText returns without throwing. A null parse leaves
                // both the text and the flag untouched.
                if(rs != null){
                    sideShowManager.onText(rs);
                    GameActivity.getInstance().isGiftShown = true;
                }
            }catch(OutOfMemoryError e){
                CommonMethods.displayStackTrace(e);
            }catch (Exception ee){
                CommonMethods.displayStackTrace(ee);
            }
        }
}
