/* Stand-in for the licensing library's checker. The licence server is not reached: every check
   is refused, the answer coming later on the main looper, as the server's would. */
package com.a.a.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a {
	private final Handler answers = new Handler(Looper.getMainLooper());

	public a(Context context, f policy, String publicKey) {
	}

	public void a(final c callback) {
		answers.post(new Runnable() {
			public void run() {
				callback.b();
			}
		});
	}

	/** Drops the answers still on their way. */
	public void a() {
		answers.removeCallbacksAndMessages(null);
	}
}
