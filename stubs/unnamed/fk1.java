// Thin adapter for okhttp3.Response: j = request(), t = priorResponse().
package unnamed;

import okhttp3.Response;

public final class fk1 {
    public final bb j;
    public final fk1 t;

    public fk1(Response real) {
        this.j = new bb(real.request());
        this.t = real.priorResponse() == null ? null : new fk1(real.priorResponse());
    }
}
