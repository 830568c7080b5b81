package executors;

final class PriorityRunnable implements Runnable {
    private final Runnable task;

    // The priority argument is not used; tasks always run at the default priority.
    public PriorityRunnable(Runnable runnable, int priority) {
        this.task = runnable;
    }

    @Override
    public final void run() {
        // This is set on every run, so a priority changed by earlier work on a reused thread is
        // undone.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        this.task.run();
    }
}
