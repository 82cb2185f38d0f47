/* Stand-in for the licensing library's callback: a() allows, b() refuses, c() reports an error. */
package com.a.a.d;

public interface c {
	void a();
	void b();
	void c();
}
