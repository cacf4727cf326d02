/*
 * Converts objects to JSON text and parses JSON back into a requested class.
 */
package unnamed;

import com.lorvalix.sdk.exception.JsonException;

public interface JsonParser {
    String toJson(Object src);

    <T> T fromJson(String json, Class<T> classOfT) throws JsonException;
}
