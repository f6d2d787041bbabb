/*
 * Wraps an optional upstream vv1, using ew1.j whenever upstream is null, and forwards d, f, g, m
 * and n to it through v. Its observer h joins the given observer with the upstream's, or with
 * ew1.j's when there is none, and f is passed as the propagation flag.
 */
package unnamed;

public final class p72 extends vv1 {

	public final vv1 e;
	public final boolean f;
	public final boolean g;
	public af0 h;
	public final long i;

	public p72(vv1 upstream, af0 observer, boolean propagate, boolean cancelUpstream) {
		super(0L, bw1.n);
		this.e = upstream;
		this.f = propagate;
		this.g = cancelUpstream;
		af0 upstreamObserver;
		if (upstream == null || (upstreamObserver = upstream.e()) == null) {
			upstreamObserver = ew1.j.e;
		}
		this.h = ew1.k(observer, upstreamObserver, propagate);
		this.i = yv1.a();
	}

	@Override
	public final void c() {
		// Marks this wrapper as closed; the upstream is closed too only when cancelUpstream was
		// set.
		this.c = true;
		if (this.g) {
			vv1 upstream = this.e;
			if (upstream != null) {
				upstream.c();
			}
		}
	}

	@Override
	public final bw1 d() {
		return v().d();
	}

	@Override
	public final af0 e() {
		return this.h;
	}

	@Override
	public final boolean f() {
		return v().f();
	}

	@Override
	public final long g() {
		return v().g();
	}

	@Override
	public final af0 i() {
		return null;
	}

	@Override
	public final void k() {
		xb2.h();
		// Neither k nor l returns normally.
		throw null;
	}

	@Override
	public final void l() {
		xb2.h();
		throw null;
	}

	@Override
	public final void m() {
		v().m();
	}

	@Override
	public final void n(ry1 visitor) {
		v().n(visitor);
	}

	@Override
	public final vv1 u(af0 source) {
		af0 consumerObserver = ew1.k(source, this.h, true);
		// Without propagation, the consumer observer is not passed upstream; instead the child
		// from v().u(null) is wrapped by ew1.g together with it.
		if (!this.f) {
			return ew1.g(v().u(null), consumerObserver, true);
		}
		return v().u(consumerObserver);
	}

	public final vv1 v() {
		vv1 upstream = this.e;
		return upstream == null ? ew1.j : upstream;
	}
}
