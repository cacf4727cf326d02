package unnamed;

/**
 * Web bridge call: share the page (title, content, url, imgUrl). The screen that registers it handles the call.
 */
public abstract class ShareWebHandler implements StepItem {

    @Override
    public String getName() {
        return "shareWeb";
    }
}
