/*
 * Singleton that resets the table view when asked. The command argument is ignored, and the work
 * is delegated to the table presenter's resetView.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableView;

public class ResetHandler implements ActionHandler{

	private static ResetHandler instance;
	private TableView table = GameTablePresenter.getInstance();

	private ResetHandler() {
	}

	public static ResetHandler getInstance(){
		if(instance == null){
			synchronized(Object.class){
				instance = instance == null? new ResetHandler():instance;
			}
		}
		return instance;
	}

	public void resetTable(String command){
		table.resetView();
	}
}
