package unnamed;

/**
 * The view tag id under which image requests keep their request on the view they load into, so
 * that the view's own tag stays free. The application sets it once at start (R.id.glideIndexTag).
 */
public final class ImageTagConfig {

    private static int tagId;

    private ImageTagConfig() {
    }

    public static void setTagId(int id) {
        tagId = id;
    }
}
