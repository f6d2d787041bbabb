// Compile-only: R8-merged Runnable (kind 4 = emoji2 BackgroundDefaultLoader's doLoad lambda).
package unnamed;

public final class LoaderRunnable implements Runnable {
    public LoaderRunnable(Object a, Object b, Object c, int kind) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
