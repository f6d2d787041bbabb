// Thin adapter for okhttp3.Authenticator: OkHttp's authenticate(route, response) hands on to b.
package unnamed;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public interface u20 extends Authenticator {
    bb b(jm1 route, fk1 response);

    @Override
    default Request authenticate(Route route, Response response) {
        bb retry = b(new jm1(route), new fk1(response));
        return retry == null ? null : retry.real;
    }
}
