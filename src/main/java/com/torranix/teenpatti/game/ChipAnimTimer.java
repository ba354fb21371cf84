/*
 * One-shot timer for ChipAnimTask whose work is all in onFinish, after one second. For a gift it
 * checks the seat avatar again, since the avatar may have hidden during the wait. Otherwise it
 * sets the chip drawable on the seat, then blanks and hides the moving chip view.
 */
package com.torranix.teenpatti.game;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

class ChipAnimTimer extends CountDownTimer {

	final ChipAnimTask task;

	ChipAnimTimer(ChipAnimTask task, long totalTime, long interval) {
		super(totalTime, interval);
		this.task = task;
	}

	public void onFinish() {
		if (task.sendGift) {
			  ImageView imgbut = null;
			  imgbut = task.activity.getSeatAvatar(task.targetSeat);
			  if(imgbut!=null && imgbut.getVisibility() == View.VISIBLE){	
				  task.activity.startGiftAnim(task.chipCode, task.imgView, false, task.targetSeat);
				  
			  }else{
				  task.activity.startGiftAnim(task.targetSeat, task.imgView, task.chipCode);
				  task.activity.clearGiftViews();
			  }
		} else {
			int drawchip = task.activity.getDrawableId(task.chipCode);			
			task.activity.setSeatImageResource(drawchip, task.targetSeat);
			task.imgView.setImageResource(0);
			task.imgView.setVisibility(View.GONE);
		}
	}

	public void onTick(long millisUntilFinished) {
		
	}

}
