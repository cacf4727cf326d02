/*
 * Runs posted Task objects one at a time, in FIFO order, on a single daemon worker thread.
 * getInstance lazily creates and starts the worker, using double-checked locking on LOCK. post
 * enqueues under the queue's own monitor and wakes the worker. run loops forever: it waits up to 5
 * s while the queue is empty, and otherwise polls and runs one task. When the worker is dead or
 * interrupted, post starts a replacement that takes over the same queue. Each method first
 * consults the PatchProxy hook and returns its result when the hook reports isSupported.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <p>
 * 类 {@link BackgroundTaskThread} 描述:  后台任务线程类
 */
public class BackgroundTaskThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guards creation and replacement of instance, both in getInstance and in post's restart path.
     */
    private static Object LOCK = new Object();
    private static BackgroundTaskThread instance;
    /**
     * The queue's monitor is the lock for wait/notify between post and run. The queue is handed to
     * a replacement worker so pending tasks survive.
     */
    private ConcurrentLinkedQueue<Task> taskQueue = new ConcurrentLinkedQueue<>();

    private BackgroundTaskThread() {
    }

    public static BackgroundTaskThread getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4823, new Class[0], BackgroundTaskThread.class);
        if (patchProxyResult.isSupported) {
            return (BackgroundTaskThread) patchProxyResult.result;
        }
        if (instance == null) {
            synchronized (LOCK) {
                // The second check under LOCK stops two racing callers from each starting a
                // thread. Daemon status lets the process exit while this endless loop is still
                // running.
                if (instance == null) {
                    instance = new BackgroundTaskThread();
                    instance.setDaemon(true);
                    instance.start();
                }
            }
        }
        return instance;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        while (true) {
            synchronized (taskQueue) {
                if (taskQueue.isEmpty()) {
                    try {
                        // The timed wait makes the loop recheck the queue every 5 s, even without
                        // a notifyAll.
                        taskQueue.wait(5000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                } else {
                    Task task = taskQueue.poll();
                    if (task != null) {
                        // The task runs while the queue monitor is held, so a post from another
                        // thread blocks until the task returns.
                        task.run();
                    }
                }
            }
        }
    }

    public void post(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 4827, new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (taskQueue) {
            taskQueue.offer(task);
            taskQueue.notifyAll();
        }
        // A thread starts only once, so a worker that has ended or was interrupted hands its queue
        // to a new one.
        if (!isAlive() || isInterrupted()) {
            synchronized (LOCK) {
                // Only the current instance swaps itself out, so a stale reference calling post
                // cannot replace a newer worker.
                if (instance == this) {
                    instance = new BackgroundTaskThread();
                    instance.taskQueue = taskQueue;
                    instance.setDaemon(true);
                    instance.start();
                }
            }
        }
    }


    /**
     * 任务接口
     */
    public interface Task {
        void run();
    }
}
