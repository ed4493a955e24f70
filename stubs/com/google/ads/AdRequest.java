/*
 * Stand-in for the ad service's request: the real service can't be had here.
 */
package com.google.ads;

public class AdRequest {
}
