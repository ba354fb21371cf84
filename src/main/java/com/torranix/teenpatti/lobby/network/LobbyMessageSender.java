package com.torranix.teenpatti.lobby.network;

import com.torranix.teenpatti.common.CommonMethods;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelFuture;

/**
 * Writes one lobby message as a UTF-8 line. Without a channel the message is dropped.
 */
public class LobbyMessageSender {

    public static void sendMessage(String message, ChannelFuture channelFuture) {
        try {
            if (channelFuture != null && channelFuture.getChannel() != null) {
                // The newline terminator matches the line-delimited framing of the server.
                byte[] payload = (message + "\n").getBytes("UTF-8");
                ChannelBuffer buffer = ChannelBuffers.buffer(payload.length);
                buffer.writeBytes(payload);
                channelFuture.getChannel().write(buffer);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public static void send(String message, ChannelFuture channelFuture) {
        sendMessage(message, channelFuture);
    }
}
