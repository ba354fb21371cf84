/*
 * Starts a chip's move toward a seat, stored from the constructor's fromSeat. If that seat's
 * avatar exists and is visible, a one-second ChipAnimTimer finishes the move. Otherwise the gift
 * animation starts at once and the gift views are cleared.
 */
package com.torranix.teenpatti.game;

import android.view.View;
import android.widget.ImageView;

class ChipAnimTask implements Runnable {
	
	final GameActivity activity;
	final String targetSeat;
	final boolean sendGift;
	final String chipCode;
	final ImageView imgView;
	
	ChipAnimTask(final GameActivity activity, String fromSeat, boolean sendGift, String chipCode, ImageView imgChipView) {
		this.activity = activity;
		this.targetSeat = fromSeat;
		this.sendGift = sendGift;
		this.chipCode = chipCode;
		this.imgView = imgChipView;
	}

	public void run() { 				 
		  ImageView imgbut = null;
		  imgbut = activity.getSeatAvatar(targetSeat);
		  if(imgbut!=null && imgbut.getVisibility() == View.VISIBLE){			  
			  ChipAnimTimer anim = new ChipAnimTimer(this, 1000, 1000);			  
			  anim.start();
		  }else{
			  activity.startGiftAnim(targetSeat, imgView, chipCode);
			  activity.clearGiftViews();
		  }
	}

}
