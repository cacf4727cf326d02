/*
 * Hands each event to the hub's executor. Every enqueue queues one PendingEvent and submits this
 * runnable once, and every run takes one queued event and dispatches it, so dispatches can overlap
 * when the executor has several threads.
 */
package unnamed;

public class ExecutorPoster implements Runnable {
    private final EventHub eventHub;
    private final PendingEventQueue queue;

    ExecutorPoster(EventHub eventHub) {
        this.eventHub = eventHub;
        this.queue = new PendingEventQueue();
    }

    public void enqueue(EventSubscription subscription, Object event) {
        PendingEvent pendingEvent = PendingEvent.obtain(subscription, event);
        this.queue.add(pendingEvent);
        this.eventHub.getExecutor().execute(this);
    }

    @Override // java.lang.Runnable
    public void run() {
        PendingEvent pendingEvent = this.queue.poll();
        if (pendingEvent == null) {
            throw new IllegalStateException("No pending post available");
        }
        this.eventHub.dispatch(pendingEvent);
    }
}
