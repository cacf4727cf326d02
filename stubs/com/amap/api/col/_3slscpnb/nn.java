package com.amap.api.col._3slscpnb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the task pool of AMap's map SDKs (an obfuscated internal class, not served), under
 * the name the app's copy of the SDK calls: a() is the shared pool, a(nm) a pool of its own; a(task)
 * runs a task on a pool thread; e() shuts the pool down.
 */
public class nn {
    private static nn shared;
    private final ExecutorService executor;

    private nn(final String name) {
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    public static synchronized nn a() {
        if (shared == null) {
            shared = new nn("amapsdk");
        }
        return shared;
    }

    public static nn a(nm config) {
        return new nn(config == null || config.name == null ? "amapsdk" : config.name);
    }

    public nn a(Object task) {
        if (task instanceof Runnable) {
            executor.execute((Runnable) task);
        }
        return this;
    }

    public void e() {
        executor.shutdownNow();
    }
}
