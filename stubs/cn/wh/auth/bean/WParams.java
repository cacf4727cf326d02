package cn.wh.auth.bean;

/**
 * Stand-in for the identity-authentication SDK (cn.wh.auth, sign-in, not rebuilt): what an
 * authentication asks for.
 */
public class WParams {
    public final String orgId;
    public final String appId;
    public final String bizSeq;
    public final int type;

    public WParams(String orgId, String appId, String bizSeq, int type) {
        this.orgId = orgId;
        this.appId = appId;
        this.bizSeq = bizSeq;
        this.type = type;
    }
}
