/*
 * Implemented by the close button's activity; DismissTask reaches it through the ad's context.
 */
package com.welvefen.adlib_android;

interface CloseButtonHost {
	void close();
}
