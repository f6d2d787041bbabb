// Thin adapter for okhttp3.Headers: a(name) = get(name).
package unnamed;

import okhttp3.Headers;

public final class qi0 {
    public final Headers real;

    public qi0(Headers real) {
        this.real = real;
    }

    public String a(String name) {
        return real.get(name);
    }
}
