/*
 * Click listener that runs the subclass's handleClick only when the given state grants a claim,
 * then releases that claim one second later through a Handler created in onClick. With no state,
 * every click runs. Handler exceptions are printed, not rethrown.
 */
package com.torranix.teenpatti.click;

import android.os.Handler;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
	
	ClickState state;

	public DebouncedClickListener(ClickState state) {
		this.state = state;
	}

	public void onClick(View anchor) {
		if (state != null) {
			if(state.tryAcquire()) {
				try{
					handleClick(anchor);
				}catch(Exception ex){
					ex.printStackTrace();
				}finally{
					new Handler().postDelayed(new Runnable()
					{
					    public void run()
					    {
					    	state.release();
					    }
					
					}, 1000);
				}
			}
		} else {
			try{
				handleClick(anchor);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

	public abstract void handleClick(View anchor);
}
