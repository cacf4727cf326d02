package unnamed;

/**
 * The click and display helpers of {@link DeviceUtils} under the name some screens use.
 */
public class ClickUtils extends DeviceUtils {

    private ClickUtils() {
    }

    /**
     * Whether this click follows the last one too closely to count (DeviceUtils.isFastClick).
     */
    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
