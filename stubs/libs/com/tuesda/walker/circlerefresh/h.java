// Stand-in for CircleRefreshLayout's OnCircleRefreshListener (obfuscated h): b() when a pull starts refreshing, a() when the refresh is finished.
package com.tuesda.walker.circlerefresh;

public interface h {
	void a();

	void b();
}
