// Compile-only: WorkManager DependencyDao (marker; its method is not overridden in CallerOverlayCoordinator).
package unnamed;

public interface DependencyDao {
}
