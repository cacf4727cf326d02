package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification: a privacy document shown on the log-in page.
 */
public class PrivacyBean {
    public final String name;
    public final String url;

    public PrivacyBean(String name, String url, String before, String after) {
        this.name = name;
        this.url = url;
    }
}
