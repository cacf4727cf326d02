/*
 * Base reply holding a success flag, false by default, and a message.
 */
package unnamed;

public class BaseResult {

    /**
     *  调用接口成功
     */
    public boolean success = false;

    public String message = "";
}
