package unnamed;

public interface EventListener {

    void onUpdate(String tableName, String rowKeyValue);
}
