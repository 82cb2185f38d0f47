/* Stand-in for the licensing library's policy; this stand-in has no answers to keep. */
package com.a.a.d;

import android.content.Context;

public class f {
	public f(Context context, g obfuscator) {
	}
}
