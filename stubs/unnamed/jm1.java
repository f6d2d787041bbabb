// Thin adapter for okhttp3.Route (the route of a response that needs authentication).
package unnamed;

import okhttp3.Route;

public final class jm1 {
    public final Route real;

    public jm1(Route real) {
        this.real = real;
    }
}
