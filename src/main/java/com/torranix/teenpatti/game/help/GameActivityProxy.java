/*
 * Singleton TextTarget whose onText passes each payload unchanged to onPlayerPacked on
 * GameActivity's current instance.
 */
package com.torranix.teenpatti.game.help;

import com.torranix.teenpatti.game.GameActivity;

public class GameActivityProxy implements TextTarget {

	private static GameActivityProxy instance;

    public static GameActivityProxy getInstance(){
		if(instance == null){
			synchronized(Object.class){
				instance = instance == null? new GameActivityProxy():instance;
			}
		}
		return instance;
	}

	@Override
	public void onText(String payload) {
		GameActivity.getInstance().onPlayerPacked(payload);
	}

}
