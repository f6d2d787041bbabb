// Stands for kotlin.collections.builders.SetBuilder (the set buildSet fills).
package unnamed;

import java.util.LinkedHashSet;

public final class SetBuilder extends LinkedHashSet<String> {
}
