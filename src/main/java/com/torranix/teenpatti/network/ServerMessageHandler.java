/*
 * Handles events on the game server channel built by ConnectionManager.connect, receiving each
 * incoming line as a UTF-8 string. A connect event or a "ping#" line sets MainActivity's
 * loginState to 0. Each line goes to MessageDispatcher when the handler's name is "game", and to
 * MessageRouter for any other name. A disconnect, a pipeline exception such as the 30-second read
 * timeout, or a failure while handling a line closes the channel, which ConnectionManager's
 * monitor then sees as not connected.
 */
package com.torranix.teenpatti.network;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.dispatch.MessageDispatcher;
import com.torranix.teenpatti.message.dispatch.MessageRouter;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

public class ServerMessageHandler extends SimpleChannelHandler {

    String channelName = "";

    public ServerMessageHandler(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public void channelConnected(
            ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelConnected(ctx, e);
        MainActivity.getInstance().loginState = 0;

    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelDisconnected(ctx, e);
        try {
            e.getChannel().close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        e.getCause().printStackTrace();
        try {
            e.getChannel().close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        super.messageReceived(ctx, e);

        try {
            // The cast holds because the StringDecoder placed ahead of this handler in the
            // pipeline has already turned each frame into a String.
            String input = (String) e.getMessage();
            CommonMethods.displaylog(channelName + ":from,netty:" + input);
            if (input.contains("ping#")) {
                MainActivity.getInstance().loginState = 0;
            }
            // "game" channel messages go to the game dispatcher, everything else to the general router
            if ("game".equalsIgnoreCase(channelName)) {
                MessageDispatcher.getInstance().dispatchMessage(input);
            } else {
                MessageRouter.getInstance().dispatch(input);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Closing the channel after a failed dispatch drops the connection instead of
            // continuing after a line that could not be handled.
            e.getChannel().close();
        }

    }
}
