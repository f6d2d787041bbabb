/*
 * Immutable pair of a history list and a current position, validated on construction: an empty
 * list must come with -1 and a non-empty one with an index inside it.
 */
package unnamed;

import java.util.List;

public final class NavigationEventHistory {
    public final List mergedHistory;
    public final int currentIndex;

    public NavigationEventHistory(int currentIndex, List mergedHistory) {
        this.mergedHistory = mergedHistory;
        this.currentIndex = currentIndex;
        // Example: with three entries only 0, 1 or 2 pass; with an empty list only -1 passes, and
        // 0 fails with bounds built from 0 and -1 in the message.
        if (!mergedHistory.isEmpty() || currentIndex != -1) {
            if (!mergedHistory.isEmpty()) {
                int size = mergedHistory.size();
                if (0 <= currentIndex && currentIndex < size) {
                    return;
                }
            }

            StringBuilder message = g31.m(currentIndex, "Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '", "', bounds = '");
            message.append(new cn0(0, mergedHistory.size() - 1, 1));
            message.append("'.");
            throw new IllegalArgumentException(message.toString().toString());
        }
    }

    public NavigationEventHistory() {
        // The default is the empty state: index -1 with the list j30.j.
        this(-1, j30.j);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || NavigationEventHistory.class != other.getClass()) {
            return false;
        } else {
            NavigationEventHistory history = (NavigationEventHistory) other;
            if (this.currentIndex != history.currentIndex) {
                return false;
            }
            // Two histories are equal only with the same index and lists that sn0.B accepts.
            return sn0.B(this.mergedHistory, history.mergedHistory);
        }
    }

    @Override
    public int hashCode() {
        return this.mergedHistory.hashCode() + this.currentIndex * 31;
    }

    @Override
    public String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.mergedHistory + ")";
    }
}
