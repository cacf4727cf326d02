package com.amap.api.col._3slscpnb;

/**
 * Stand-in for an obfuscated internal class of AMap's map SDKs (not served), under the name the
 * app's copy of the SDK calls: a task that nn's pool runs (runTask), and that can be cancelled
 * before it runs.
 */
public class no implements Runnable {
    private volatile boolean cancelled;

    public void runTask() {}

    /** Drops the task if it has not run yet. */
    public void cancelTask() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (!cancelled) {
            runTask();
        }
    }
}
