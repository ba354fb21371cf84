/*
 * Flips an open-card view by animating rotationY from -180 to 0 over 300 ms. At 150 ms, halfway
 * through the turn, CardImageSetter swaps in the card face.
 */
package com.torranix.teenpatti.game;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.widget.ImageView;

class CardFlipTask implements Runnable{
	
	final ImageView imgOpenCard;
	
	CardFlipTask( GameActivity activity, ImageView openCard ){
		imgOpenCard = openCard;
	}
	
	public void run() {
		
		 ObjectAnimator rotateOut = ObjectAnimator.ofFloat(imgOpenCard, "rotationY", -180f, 0f);
		 rotateOut.setDuration(300);
		 
		 Handler mHandler = new Handler();		       
		 Runnable runnable = new CardImageSetter(this);		
		 mHandler.postDelayed(runnable, 150);
		 		 
		 rotateOut.start();			
	      
	}
	
}
