/* Stand-in for the licensing library's obfuscator of cached answers; this stand-in caches none. */
package com.a.a.d;

public class g {
	public g(byte[] salt, String packageName, String deviceId) {
	}
}
