/*
 * A no-argument function chosen by variant. Variant 0 yields true only when both c() and d's value
 * are PostExit; any other variant returns b().
 */
package unnamed;

public final class p9 extends wq0 implements pe0 {
	public final int k;
	public final k72 l;

	public p9(k72 transition, int variant) {
		super(0);
		this.k = variant;
		this.l = transition;
	}

	@Override
	public final Object a() {
		int variant = this.k;
		k72 transition = this.l;
		switch (variant) {
			case 0: {
				Object current = transition.c();
				q30 postExit = q30.PostExit;
				return current == postExit && transition.d.getValue() == postExit;
			}
			default:
				return transition.b();
		}
	}
}
