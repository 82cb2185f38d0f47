/*
 * Holds one process-wide flag in a static field, shared library-wide.
 */
package com.welvefen.adlib_android;

final class AdState {
	static boolean useAlternateUrl;
}
