/*
 * Stand-in for the sign-in service: the real service can't be had here.
 */
package com.facebook.android;

public class Facebook {

	public Facebook(String appId) {
	}
}
