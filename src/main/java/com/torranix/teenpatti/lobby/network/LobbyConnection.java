package com.torranix.teenpatti.lobby.network;

import android.os.Handler;
import android.os.Looper;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.network.ServerMessageHandler;
import com.torranix.teenpatti.tasks.ConnectionCheckTask;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.handler.codec.frame.DelimiterBasedFrameDecoder;
import org.jboss.netty.handler.codec.frame.Delimiters;
import org.jboss.netty.handler.codec.string.StringDecoder;
import org.jboss.netty.util.CharsetUtil;

/**
 * Process-wide singleton that holds the lobby channel (host and port from AppProperties), the
 * heartbeat scheduler that HeartBeatScheduler fills in, and the flags of the reconnect cycle.
 * Lines read from the channel go to MessageRouter through ServerMessageHandler("lobby").
 */
public class LobbyConnection {
    static LobbyConnection instance;
    /** The channel in use; set to null by the callers when it is lost or closed. */
    public ChannelFuture channelFuture;
    /** The future of the last connection createConnection made. */
    public ChannelFuture channel;
    public ScheduledExecutorService scheduler;
    /** The heartbeat task of HeartBeatScheduler. */
    public ScheduledFuture<?> connectionCheckTask;
    public Runnable pendingTask;
    /** Set again by LD#; while false, the next heartbeat tick reconnects. */
    public boolean writeReady = true;
    public boolean connecting;
    public int retries;
    private boolean monitorRunning;
    private boolean uiRefreshRunning;
    private NioClientSocketChannelFactory channelFactory;
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public static LobbyConnection getInstance() {
        if (instance == null) {
            synchronized (LobbyConnection.class) {
                instance = instance == null ? new LobbyConnection() : instance;
            }
        }
        return instance;
    }

    /**
     * The connect is asynchronous: the returned future may not be connected yet. It is null if
     * setup throws.
     */
    public ChannelFuture createConnection() {
        ChannelFuture channelfuture = null;
        try {
            if (channelFactory == null) {
                channelFactory = new NioClientSocketChannelFactory(
                        Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
            }
            ClientBootstrap clientBootstrap = new ClientBootstrap(channelFactory);
            clientBootstrap.setPipelineFactory(new ChannelPipelineFactory() {
                @Override
                public ChannelPipeline getPipeline() {
                    ChannelPipeline pipeline = Channels.pipeline();
                    pipeline.addLast("framer", new DelimiterBasedFrameDecoder(8192, Delimiters.lineDelimiter()));
                    pipeline.addLast("stringDecoder", new StringDecoder(CharsetUtil.UTF_8));
                    pipeline.addLast("handler", new ServerMessageHandler("lobby"));
                    return pipeline;
                }
            });
            channelfuture = clientBootstrap.connect(new InetSocketAddress(AppProperties.lobbyHost, AppProperties.lobbyPort));
            channel = channelfuture;
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return channelfuture;
    }

    public boolean isChannelConnected() {
        try {
            return channelFuture != null && channelFuture.getChannel() != null && channelFuture.getChannel().isConnected();
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
            return false;
        }
    }

    /**
     * Runs on the UI thread once the first connect has had its time (LoginDelayTask). Connected:
     * the login screen sends Connect# and starts the heartbeat. Otherwise the pending connect is
     * dropped and ConnectionCheckTask retries until a connect succeeds.
     */
    public void ensureConnected() {
        if (isChannelConnected()) {
            MainActivity.getInstance().sendLoginRequest();
        } else if (!connecting) {
            disconnect();
            connecting = true;
            new ConnectionCheckTask().execute("ensureConnected");
        }
    }

    /**
     * Blocks the calling background thread for at most 5 s while a new connection comes up. Once
     * connected, the first login sends Connect# and starts the heartbeat; a reconnect while the
     * heartbeat runs sends Connect# with the session id.
     */
    public void connectAndWait() {
        retries++;
        channelFuture = createConnection();
        for (int i = 0; i < 5 && !isChannelConnected(); i++) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (isChannelConnected()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (MainActivity.getInstance() == null) {
                        return;
                    }
                    if (connectionCheckTask == null || connectionCheckTask.isCancelled()) {
                        MainActivity.getInstance().sendLoginRequest();
                    } else {
                        MainActivity.getInstance().sendSessionRequest();
                    }
                }
            });
        }
    }

    /**
     * Closes the channel and stops the heartbeat. A still-pending connect is cancelled first.
     */
    public void disconnect() {
        try {
            if (channelFuture != null) {
                channelFuture.cancel();
                if (channelFuture.getChannel() != null) {
                    channelFuture.getChannel().close();
                }
                channelFuture = null;
            }
            if (connectionCheckTask != null) {
                connectionCheckTask.cancel(false);
            }
            if (scheduler != null) {
                scheduler.shutdownNow();
            }
            scheduler = null;
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Every 3 s the login screen checks the channel on the UI thread: it shows the disconnect
     * dialog while the lobby is unreachable and closes it when the channel is back.
     */
    public void startConnectionMonitor() {
        if (monitorRunning) {
            return;
        }
        monitorRunning = true;
        startLoop(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.isRunning && MainActivity.getInstance() != null) {
                    MainActivity.getInstance().checkConnection();
                }
            }
        });
    }

    /**
     * Every 3 s the lobby refreshes its balance labels, opens a pending deep-link table and checks
     * the channel, on the UI thread.
     */
    public void startUiRefreshLoop() {
        if (uiRefreshRunning) {
            return;
        }
        uiRefreshRunning = true;
        startLoop(new Runnable() {
            @Override
            public void run() {
                if (LobbyActivity.resumed && LobbyActivity.getInstance() != null) {
                    LobbyActivity.getInstance().updateBalanceDisplay();
                }
            }
        });
    }

    private void startLoop(final Runnable uiTask) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(3000);
                        mainHandler.post(uiTask);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
