package com.lorvalix.push.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The server nodes of one kind (message, port or secondary port), handed out in turn: each
 * getNextNode gives the node after the last one given, wrapping round to the first. Once every
 * node has been given out and the list starts over, it asks to be reloaded (isNeedReload), so
 * PushHelper fetches fresh node lists instead of trying the same ones again.
 */
public class CycleList<T> {

    private final List<T> nodes = new ArrayList<T>();
    private int index = -1;
    private boolean needReload = false;

    public synchronized void addNode(T node) {
        nodes.add(node);
    }

    /**
     * The next node in turn, or null when the list is empty.
     */
    public synchronized T getNextNode() {
        if (nodes.isEmpty()) {
            return null;
        }
        index++;
        if (index >= nodes.size()) {
            index = 0;
            needReload = true;
        }
        return nodes.get(index);
    }

    /**
     * The node last given by getNextNode (the first one before any was given), or null when empty.
     */
    public synchronized T getCurrentNode() {
        if (nodes.isEmpty()) {
            return null;
        }
        return nodes.get(index < 0 ? 0 : index);
    }

    public synchronized boolean isNeedReload() {
        return needReload;
    }

    public synchronized boolean isEmpty() {
        return nodes.isEmpty();
    }

    public synchronized int size() {
        return nodes.size();
    }
}
