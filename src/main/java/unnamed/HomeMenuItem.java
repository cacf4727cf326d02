/*
 * Holds one home menu entry, with its title, icon resource id and BizType fixed at construction.
 * As a MenuItem it always reports a badge count of 0 and a null subtitle and hint.
 */
package unnamed;

import com.lorvalix.businesscomponent.router.bizconstants.BizType;

public class HomeMenuItem implements MenuItem {

    private String mTitle;
    private int mIconResId;
    /**
     * The constructor does not set this, so it stays null until setUrl is called.
     */
    private String url;
    private BizType bizType;

    public HomeMenuItem(String title, int iconResId, BizType bizType){
        this.mTitle =title;
        this.mIconResId =iconResId;
        this.bizType=bizType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public BizType getBizType() {
        return bizType;
    }

    @Override
    public String getTitle(){
        return mTitle;
    }

    @Override
    public int getIconResId(){
        return mIconResId;
    }

    @Override
    public int getBadgeCount(){
        return 0;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getHint() {
        return null;
    }
}
