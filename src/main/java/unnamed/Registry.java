/*
 * Holds a map of entries and two static slots, one for a shared instance and one for a fallback;
 * each constructor variant starts with an empty HashMap.
 */
package unnamed;

import java.util.HashMap;

public final class Registry {

    /**
     * Being volatile, a newly assigned instance becomes visible to other threads without locking.
     */
    public static volatile Registry instance;

    public static Registry fallback;

    public final HashMap entries;

    public Registry(int variant) {
        switch (variant) {
            case 1:
                this.entries = new HashMap();
                break;
            case 2:
                this.entries = new HashMap();
                break;
            default:
                this.entries = new HashMap();
                break;
        }
    }
}
