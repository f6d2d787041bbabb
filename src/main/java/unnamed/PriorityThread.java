/*
 * Thread named "fonts-androidx"; at the start of run it calls Process.setThreadPriority with the
 * stored value 10, then runs the given Runnable.
 */
package unnamed;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        priority = 10;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(priority);
        super.run();
    }

}
