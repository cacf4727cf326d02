/*
 * Delivers queued events one at a time on the hub's executor. enqueue adds under the object lock
 * and submits this runnable only while executorRunning is false, so at most one run drains the
 * queue.
 */
package unnamed;

import android.util.Log;

public final class SequentialPoster implements Runnable {
    private final EventHub eventHub;
    private volatile boolean executorRunning;
    private final PendingEventQueue queue;

    SequentialPoster(EventHub eventHub) {
        this.eventHub = eventHub;
        this.queue = new PendingEventQueue();
    }

    public void enqueue(EventSubscription subscription, Object event) {
        PendingEvent pendingEvent = PendingEvent.obtain(subscription, event);
        synchronized (this) {
            this.queue.add(pendingEvent);
            if (!this.executorRunning) {
                this.executorRunning = true;
                this.eventHub.getExecutor().execute(this);
            }
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        boolean released = false;
        try {
            while (true) {
                PendingEvent pendingEvent = this.queue.poll(1000);
                if (pendingEvent == null) {
                    // The timed poll is outside the lock, so an event may be added just after it
                    // returns null. Polling again under the lock either finds that event or
                    // ensures the next enqueue sees the flag false and starts a new run.
                    synchronized (this) {
                        pendingEvent = this.queue.poll();
                        if (pendingEvent == null) {
                            this.executorRunning = false;
                            released = true;
                            return;
                        }
                    }
                }
                this.eventHub.dispatch(pendingEvent);
            }
        } catch (InterruptedException e) {
            Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            // An interrupt leaves the loop without clearing the flag. Clearing it here lets a
            // later enqueue restart delivery.
            if (!released) {
                synchronized (this) {
                    this.executorRunning = false;
                }
            }
        }
    }
}
