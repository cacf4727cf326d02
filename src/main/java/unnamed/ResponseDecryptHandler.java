/*
 * Maps raw response text to the plain text that gets parsed.
 */
package unnamed;

import java.io.IOException;

public interface ResponseDecryptHandler {
    String decrypt(String content) throws IOException;
}
