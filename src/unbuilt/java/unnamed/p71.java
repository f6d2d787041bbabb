/*
 * Holds a qw1 built from the given g4 and seven shared wg0 constants; a forwards its scope,
 * callback and block to that qw1's c.
 */
package unnamed;

public final class p71 {

	public final qw1 a;
	public final wg0 b;
	public final wg0 c;
	public final wg0 d;
	public final wg0 e;
	public final wg0 f;
	public final wg0 g;
	public final wg0 h;

	public p71(g4 context) {
		this.a = new qw1(context);
		this.b = wg0.A;
		this.c = wg0.B;
		this.d = wg0.C;
		this.e = wg0.w;
		this.f = wg0.x;
		this.g = wg0.y;
		this.h = wg0.z;
	}

	public final void a(o71 scope, af0 onChanged, pe0 block) {
		a.c(scope, onChanged, block);
	}

}
