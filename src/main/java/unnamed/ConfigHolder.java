/*
 * Exposes static settings; nothing here assigns them, so translator stays null and enabled stays
 * true.
 */
package unnamed;

/**
 * 用于获得一些静态配置参数
 */

public class ConfigHolder {
    private static Translator translator = null;
    private static boolean enabled = true;

    public static Translator getTranslator() {
        return translator;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
