/*
 * Immutable point that holds x in b and y in c and passes 3 to the superclass.
 */
package unnamed;

public final class p91 extends y91 {

	public final float b;
	public final float c;

	public p91(float x, float y) {
		super(3);
		this.b = x;
		this.c = y;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof p91)) {
			return false;
		}
		p91 lineTo = (p91) obj;
		// Float.compare makes NaN equal to NaN and keeps 0.0 and -0.0 distinct, unlike ==.
		return Float.compare(this.b, lineTo.b) == 0 && Float.compare(this.c, lineTo.c) == 0;
	}

	@Override
	public final int hashCode() {
		// Equal points hash alike because both coordinates go through Float.hashCode: 31 times b's
		// hash plus c's.
		return Float.hashCode(this.c) + Float.hashCode(this.b) * 31;
	}

	@Override
	public final String toString() {
		return l61.l(new StringBuilder("LineTo(x=").append(this.b).append(", y="), this.c, ')');
	}
}
