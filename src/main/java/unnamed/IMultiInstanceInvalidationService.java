package unnamed;

import android.os.IInterface;

/**
 * Interface for {@link android.os.IBinder} based Service for multi-instance invalidation.
 */
public interface IMultiInstanceInvalidationService
        extends IInterface {
    /**
     * Replacing '$' with '.' yields the dotted interface name used as the binder descriptor.
     */
    String DESCRIPTOR = ("androidx$room$IMultiInstanceInvalidationService").replace('$', '.');

    /**
     * Invalidates a given list of tables on other connections.
     *
     * @param observer the originator connection that this operation is coming from.
     * @param tables   specific tables that are invalidated.
     */
    void broadcastInvalidation(int observer, String[] tables);
}
