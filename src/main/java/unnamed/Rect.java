/*
 * Immutable axis-aligned rectangle stored as four float edges, with queries and transforms that
 * each return a new Rect. Points and sizes travel as a long holding the raw bits of two floats: x
 * or width in the high half, y or height in the low half.
 */
package unnamed;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class Rect {
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;
   /**
    * All edges are zero, so isEmpty reports it as empty.
    */
   public static final Rect ZERO = new Rect(0.0F, 0.0F, 0.0F, 0.0F);

   public Rect(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   // Packs the center point as x in the high 32 bits and y in the low 32 bits
   public final long getCenter() {
      float right = this.right;
      float left = this.left;
      float bottom = this.bottom;
      float top = this.top;
      // Example: Rect(2, 0, 10, 4) gives centerX (10 - 2) / 2 + 2 = 6 and centerY 2.
      long centerX = (long)Float.floatToRawIntBits((right - left) / 2.0F + left);
      // Masking to the low 32 bits drops the sign-extended upper bits of a negative y's int bits,
      // which would otherwise overwrite x.
      return Float.floatToRawIntBits((bottom - top) / 2.0F + top) & 0xffffffffL | centerX << 32;
   }

   // Packs width in the high 32 bits and height in the low 32 bits
   public final long getSize() {
      float width = this.right - this.left;
      float height = this.bottom - this.top;
      long packedWidth = (long)Float.floatToRawIntBits(width);
      return Float.floatToRawIntBits(height) & 0xffffffffL | packedWidth << 32;
   }

   public final Rect intersect(Rect other) {
      // Disjoint rectangles give inverted edges, not ZERO: (0,0,2,2) with (3,3,5,5) yields
      // (3,3,2,2), which isEmpty reports as empty.
      return new Rect(Math.max(this.left, other.left), Math.max(this.top, other.top), Math.min(this.right, other.right), Math.min(this.bottom, other.bottom));
   }

   public final boolean isEmpty() {
      // Zero width or height counts as empty; a NaN edge makes both comparisons false, so such a
      // Rect is not empty.
      return this.left >= this.right | this.top >= this.bottom;
   }

   public final boolean overlaps(Rect other) {
      // Strict comparisons mean rectangles that only share an edge do not overlap: (0,0,1,1) and
      // (1,0,2,1) fail on 1 < 1.
      return this.left < other.right & other.left < this.right & this.top < other.bottom & other.top < this.bottom;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof Rect)) {
         return false;
      } else {
         Rect other = (Rect)obj;
         // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
         // Float.hashCode, so equal rectangles hash alike.
         if (Float.compare(this.left, other.left) != 0) {
            return false;
         } else if (Float.compare(this.top, other.top) != 0) {
            return false;
         } else if (Float.compare(this.right, other.right) != 0) {
            return false;
         } else {
            return Float.compare(this.bottom, other.bottom) == 0;
         }
      }
   }

   public final Rect translate(float dx, float dy) {
      return new Rect(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
   }

   // The offset holds x in the high 32 bits and y in the low 32 bits
   public final Rect translateByOffset(long offset) {
      int xBits = (int)(offset >> 32);
      float left = Float.intBitsToFloat(xBits) + this.left;
      int yBits = (int)(offset & 0xffffffffL);
      float top = Float.intBitsToFloat(yBits) + this.top;
      float right = Float.intBitsToFloat(xBits) + this.right;
      return new Rect(left, top, right, Float.intBitsToFloat(yBits) + this.bottom);
   }

   @Override
   public final int hashCode() {
      int leftHash = Float.hashCode(this.left);
      // Combines as ((left * 31 + top) * 31 + right) * 31 + bottom over the Float hashes.
      int topHash = (Float.hashCode(this.top) + leftHash * 31) * 31;
      int rightHash = (Float.hashCode(this.right) + topHash) * 31;
      return Float.hashCode(this.bottom) + rightHash;
   }

   @Override
   public final String toString() {
      // Each edge prints with one decimal, so Rect(0, 0, 10, 4) becomes Rect.fromLTRB(0.0, 0.0,
      // 10.0, 4.0).
      String left = GeometryUtilsKt.toStringAsFixed(this.left, 1);
      String top = GeometryUtilsKt.toStringAsFixed(this.top, 1);
      String right = GeometryUtilsKt.toStringAsFixed(this.right, 1);
      return "Rect.fromLTRB(" + left + ", " + top + ", " + right + ", " + GeometryUtilsKt.toStringAsFixed(this.bottom, 1) + ')';
   }
}
