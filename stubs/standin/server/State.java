package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's server (see StandInServer): what the server keeps, in memory,
 * for as long as it runs. Named tables of JSON rows by id: each area's handlers keep their own
 * tables ("sessions", "accounts", "addresses", "orders", "payments", "invoices", "messages", ...)
 * and read those of other areas by the same names. "config" holds the server's settings by name.
 * The server answers one call at a time (its calls and the IM server's hold the state's lock), so
 * the tables need no other locking.
 */
public class State {

    private final Map<String, Map<String, JSONObject>> tables = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000 * 1000);

    /**
     * The table of this name, by row id, in the order the rows were put; made on first use.
     */
    public Map<String, JSONObject> table(String name) {
        Map<String, JSONObject> table = tables.get(name);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(name, table);
        }
        return table;
    }

    /**
     * The row of this id in the table, or null.
     */
    public JSONObject row(String table, String id) {
        return id == null ? null : table(table).get(id);
    }

    /**
     * Puts the row under a new id, which it also holds as "id", and returns it.
     */
    public JSONObject insert(String table, JSONObject row) {
        String id = newId();
        row.put("id", id);
        table(table).put(id, row);
        return row;
    }

    /**
     * A new id, different from every id given before (digits only, as the app's ids are).
     */
    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /**
     * A server setting by name (a row of "config"), or null when none is set.
     */
    public JSONObject config(String name) {
        return row("config", name);
    }
}
