/*
 * Stand-in for the Appnext ad SDK, which no registry here serves. It shows no ads; it only keeps
 * whether the ad bubble is shown, so that Back can hide it first.
 */
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {
	private boolean bubbleVisible;

	public Appnext(Context context) {
	}

	public void setAppID(String appID) {
	}

	public void showBubble() {
		bubbleVisible = true;
	}

	public void hideBubble() {
		bubbleVisible = false;
	}

	public boolean isBubbleVisible() {
		return bubbleVisible;
	}

	public void cacheAd() {
	}
}
