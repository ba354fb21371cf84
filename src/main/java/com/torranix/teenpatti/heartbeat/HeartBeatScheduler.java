/*
 * Keeps the lobby connection alive. startHeartBeat creates a single-thread scheduler on
 * LobbyConnection. Every 5 seconds, starting immediately, the scheduler sends a ping, increments
 * MainActivity's shared loginState and calls sendHeartBeatIfDue. When that check finds the link
 * unhealthy, it resets the counter, closes and drops the channel, and starts a
 * ConnectionCheckTask.
 */
package com.torranix.teenpatti.heartbeat;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.tasks.ConnectionCheckTask;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class HeartBeatScheduler {
	
	public static void startHeartBeat() {

		   LobbyConnection.getInstance().scheduler = Executors.newSingleThreadScheduledExecutor();

		   // Schedules the ping task to run every 5 seconds:
		   LobbyConnection.getInstance().pendingTask = new Runnable() {
		      public void run() {
		    	  LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().buildPing(),
							LobbyConnection.getInstance().channelFuture);
		    		  
		    	  MainActivity.getInstance().loginState++;
		    	  sendHeartBeatIfDue();
		      }
		    };
		   LobbyConnection.getInstance().connectionCheckTask = LobbyConnection.getInstance().scheduler.scheduleAtFixedRate(LobbyConnection.getInstance().pendingTask, 0, 5, TimeUnit.SECONDS);

		  }
		  
	public static void sendHeartBeatIfDue(){
		  // The link counts as healthy while loginState is at most 5 and writing is ready, or
		  // while a connect is in progress. Starting from 0 with no reset, the sixth tick, at 25
		  // seconds, pushes it to 6 and triggers a reconnect.
		  if( (MainActivity.getInstance().loginState <= 3 && LobbyConnection.getInstance().writeReady)    
							 || (MainActivity.getInstance().loginState > 3 && MainActivity.getInstance().loginState <= 5 && LobbyConnection.getInstance().writeReady )
							 || LobbyConnection.getInstance().connecting ){
								
			}else{
				MainActivity.getInstance().loginState = 0;
				
				if (LobbyConnection.getInstance().channelFuture!=null){
					LobbyConnection.getInstance().channelFuture.getChannel().close();
					LobbyConnection.getInstance().channelFuture = null;
				}
				
				LobbyConnection.getInstance().writeReady = true;
				ConnectionCheckTask task = new ConnectionCheckTask();
				task.execute("updateHeartBeat");
				// While connecting stays true, later ticks take the healthy branch and skip
				// another reset.
				LobbyConnection.getInstance().connecting = true;
			}
	}

}
