/*
 * Integer request codes kept as public static fields, none of them final.
 */
package unnamed;

public class RequestCodes {
    public static int certifyRequestCode = 2005;
    public static int loginRequestCode = 6000;
    public static int bindRequestCode = 6002;
    public static int upgradeRequestCode = 6004;
    public static int realNameRequestCode = 6006;

}
