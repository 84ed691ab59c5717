package com.android.vending.licensing;

/**
 * Stand-in for the licensing library's result callback: a() allowed, a(m) error, b() not
 * licensed.
 */
public interface l {
	void a();

	void a(m reason);

	void b();
}
