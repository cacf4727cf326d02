package unnamed;

/**
 * One document linked from the privacy consent text: the name as it stands in the text (with its
 * brackets), the title of the page that shows it, and the page's address.
 */
public class PolicyItem {

    public final String name;
    public final String title;
    public final String url;

    public PolicyItem(String name, String title, String url) {
        this.name = name;
        this.title = title;
        this.url = url;
    }
}
