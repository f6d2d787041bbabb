// A fixed Compose value under an R8-merged type: Arrangement.Start (ob.a) or the Composer.Empty sentinel (yn.a).
package unnamed;

public final class ya {
   public final Object v;

   public ya(Object v) {
      this.v = v;
   }
}
