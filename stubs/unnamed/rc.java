// Thin adapter for okhttp3.Request.Builder: m(name, value) = header(name, value).
package unnamed;

import okhttp3.Request;

public final class rc {
    public final Request.Builder real;

    public rc(Request.Builder real) {
        this.real = real;
    }

    public rc m(String name, String value) {
        real.header(name, value);
        return this;
    }
}
