// Thin adapter: the overlay's androidx.compose.ui.platform.ViewCompositionStrategy.
package unnamed;

import androidx.compose.ui.platform.ViewCompositionStrategy;

public final class CompositionStrategies {
    public static final ViewCompositionStrategy OVERLAY_STRATEGY = ViewCompositionStrategy.DisposeOnDetachedFromWindow.INSTANCE;
}
