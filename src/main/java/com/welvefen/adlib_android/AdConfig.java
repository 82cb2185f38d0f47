/*
 * Library-wide static settings; with debugMode set, the banner stays visible without an ad.
 */
package com.welvefen.adlib_android;

final class AdConfig {
	static boolean debugMode;
	static int adStyle;
}
