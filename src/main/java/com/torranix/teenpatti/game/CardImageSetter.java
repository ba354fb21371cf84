/*
 * Runnable posted mid-flip by CardFlipTask; it loads the fixed cards/jr.png asset and sets it on
 * that task's card view.
 */
package com.torranix.teenpatti.game;

import android.graphics.Bitmap;

import com.torranix.teenpatti.common.CommonMethods;

class CardImageSetter implements Runnable{
	
	final CardFlipTask spot;
	CardImageSetter(CardFlipTask spot){
		this.spot = spot;
	}

	public void run(){		
		
		Bitmap bitmap = CommonMethods.getCardFromAsset("cards/jr.png", GameActivity.appContext);
    	spot.imgOpenCard.setImageBitmap(bitmap);
    	
		
	}
}
