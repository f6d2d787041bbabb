/*
 * A one-argument function whose variant, fixed at construction, picks how the held ib1 is placed
 * in the hb1 scope passed to i. Every variant except 4 places it at 0, 0 through hb1.i, g or j,
 * and each variant returns sa2.a.
 */
package unnamed;

public final class p7 extends wq0 implements af0 {
	public final int k;
	public final ib1 l;

	public p7(ib1 placeable, int variant) {
		super(1);
		this.k = variant;
		this.l = placeable;
	}

	@Override
	public final Object i(Object o) {
		int variant = this.k;
		sa2 unit = sa2.a;
		ib1 placeable = this.l;
		switch (variant) {
			case 0:
				hb1.i((hb1) o, placeable, 0, 0);
				return unit;
			case 1:
				hb1.g((hb1) o, placeable, 0, 0);
				return unit;
			case 2:
				hb1.g((hb1) o, placeable, 0, 0);
				return unit;
			case 3:
				hb1.i((hb1) o, placeable, 0, 0);
				return unit;
			case 4: {
				hb1 scope = (hb1) o;
				// Right-to-left: place at the mirrored horizontal position
				if (scope.c() != cr0.Ltr && scope.e() != 0) {
					// The x position goes in the high 32 bits with y left at 0; a scope e() of 100
					// and a placeable j of 40 give x 60.
					long offset = (long) (scope.e() - placeable.j) << 32;
					hb1.a(scope, placeable);
					placeable.g0(zm0.c(offset, placeable.n), 0.0F, null);
				} else {
					hb1.a(scope, placeable);
					placeable.g0(zm0.c(0L, placeable.n), 0.0F, null);
				}
				return unit;
			}
			case 5:
				hb1.i((hb1) o, placeable, 0, 0);
				return unit;
			case 6:
				hb1.j((hb1) o, placeable, 0, 0);
				return unit;
			case 7:
				hb1.g((hb1) o, placeable, 0, 0);
				return unit;
			case 8:
				hb1.i((hb1) o, placeable, 0, 0);
				return unit;
			case 9:
				hb1.i((hb1) o, placeable, 0, 0);
				return unit;
			case 10:
				hb1.g((hb1) o, placeable, 0, 0);
				return unit;
			default:
				hb1.i((hb1) o, placeable, 0, 0);
				return unit;
		}
	}
}
