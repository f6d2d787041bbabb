// Thin adapter for okhttp3.Request: b = url, d = headers, g() = newBuilder(), bb(rc) = builder.build().
package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class bb {
    public final Request real;
    public final HttpUrl b;
    public final qi0 d;

    public bb(Request real) {
        this.real = real;
        this.b = real.url();
        this.d = new qi0(real.headers());
    }

    public bb(rc builder) {
        this(builder.real.build());
    }

    public rc g() {
        return new rc(real.newBuilder());
    }
}
