/*
 * Starts a gift's move toward a seat, stored from the constructor's fromSeat. If that seat's
 * avatar exists and is visible, a one-second GiftAnimTimer finishes the move. Otherwise the gift
 * animation starts directly and the gift views are cleared at once.
 */
package com.torranix.teenpatti.game;

import android.view.View;
import android.widget.ImageView;

class GiftAnimTask implements Runnable {
	
	final GameActivity activity;
	final String targetSeat;
	final boolean sendGift;
	final String giftName;
	final ImageView imgView;
	
	GiftAnimTask(final GameActivity activity, String fromSeat, boolean sendGift, String giftName, ImageView imgGiftView) {
		this.activity = activity;
		this.targetSeat = fromSeat;
		this.sendGift = sendGift;
		this.giftName = giftName;
		this.imgView = imgGiftView;
	}

	public void run() { 				 
		  ImageView imgbut = null;
		  imgbut = activity.getSeatAvatar(targetSeat);
		  if(imgbut!=null && imgbut.getVisibility() == View.VISIBLE){			  
			  GiftAnimTimer anim = new GiftAnimTimer(this, 1000, 1000);			  
			  anim.start();
			  
			  
			  
		  }else{
			  activity.startGiftAnim(targetSeat, imgView, giftName);
			  activity.clearGiftViews();
		  }
	}

}
