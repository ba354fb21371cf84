/*
 * One-shot timer for GiftAnimTask that acts only in onFinish, after one second. When sending, it
 * checks the seat avatar again and either continues the animation or falls back and clears the
 * gift views. Otherwise it attaches gift names, refreshes the table with usergiftAnim, and blanks
 * and hides the view.
 */
package com.torranix.teenpatti.game;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

class GiftAnimTimer extends CountDownTimer {

	final GiftAnimTask task;

	GiftAnimTimer(GiftAnimTask task, long totalTime, long interval) {
		super(totalTime, interval);
		this.task = task;
	}

	public void onFinish() {
		if (task.sendGift) {
			  ImageView imgbut = null;
			  imgbut = task.activity.getSeatAvatar(task.targetSeat);
			  if(imgbut!=null && imgbut.getVisibility() == View.VISIBLE){	
				  task.activity.startGiftAnim(task.giftName, task.imgView, true, task.targetSeat);
				  
			  }else{
				  task.activity.startGiftAnim(task.targetSeat, task.imgView, task.giftName);
				  task.activity.clearGiftViews();
			  }
		} else {
			task.activity.attachGiftNamesToUsers();								
			task.activity.refreshTable("usergiftAnim");
			task.imgView.setImageResource(0);
			task.imgView.setVisibility(View.GONE);
		}
	}

	public void onTick(long millisUntilFinished) {
		
	}

}
