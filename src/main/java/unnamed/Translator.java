/*
 * Returns text translated to the target given by translateTo.
 */
package unnamed;

public interface Translator {

    public String translate(String text, String translateTo);
}
