/*
 * Plan for a route that is already connected: it reports itself ready and returns its route, while
 * connect, connectSocket, cancel and retry all throw IllegalStateException.
 */
package unnamed;

public final class ConnectedPlan implements ConnectionPlan {
    public final ConnectionRoute route;

    public ConnectedPlan(ConnectionRoute route) {
        // Rejects a null route with NullPointerException before storing it.
        route.getClass();
        this.route = route;
    }

  @Override
  public ConnectionRoute getRoute() { return this.route; }

  @Override
  public boolean isReady() { return true; }

  @Override
  public ConnectResult connect() {
        throw new IllegalStateException("already connected");
    }

  @Override
    public void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public ConnectionPlan retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public ConnectResult connectSocket() {
        throw new IllegalStateException("already connected");
    }
}
