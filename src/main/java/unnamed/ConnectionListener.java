/*
 * Callback contract for connection events: connect, close, and Netty exceptions.
 */
package unnamed;

import com.renbeto.framework.netty.exception.NettyException;

public interface ConnectionListener {

    void channelConnected();

    void channelClosed();

    void exceptionCaught(NettyException e);

}
