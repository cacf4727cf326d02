/*
 * Holds the settings for one marketing pop-up. A size of 1 selects the small layout and any other
 * value the big one; transparency is multiplied by 255 to give the backdrop alpha; url is the page
 * to load. Index and order id can only be set.
 */
package unnamed;

public class PushMarketingData {
    private int size;
    private float transparency;
    private String url;
    private int index;
    private String orderid;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
