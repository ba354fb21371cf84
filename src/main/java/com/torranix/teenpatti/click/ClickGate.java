/*
 * Process-wide single-holder flag: getInstance lazily builds one shared gate, tryAcquire claims it
 * only when it is free, and release reopens it and always returns false.
 */
package com.torranix.teenpatti.click;

public class ClickGate implements ClickState {

	boolean locked;
	
	private ClickGate(){}
	
	private static ClickGate instance;
	
	public static ClickGate getInstance(){
		if(instance==null){
			synchronized (Object.class) {
				instance=(instance==null)?new ClickGate():instance;
			}
		}
		
		return instance;
	}
	
	public synchronized boolean tryAcquire() {
		if (!locked) {
			locked = true;
			return locked;
		} else {
			return false;
		}
	}

	public synchronized boolean release() {
		locked = false;
		return locked;
	}

}
