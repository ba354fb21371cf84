/*
 * Contract for a claim-and-release gate that callers test before acting.
 */
package com.torranix.teenpatti.click;

public interface ClickState {	
	boolean tryAcquire();
	boolean release();
}
