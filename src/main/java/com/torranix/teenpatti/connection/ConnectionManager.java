/*
 * Keeps one shared client connection to the game server over Netty and watches it from the Android
 * main thread. connect builds a pipeline that splits incoming bytes into UTF-8 lines and hands
 * them to ServerMessageHandler, while sendMessage appends a newline to outgoing text and writes it
 * only when the connection and rejoin flags allow. A background monitor posts updateJoinBackState
 * to the main looper every 3 seconds; it checks the network and channel, then shows the waiting
 * dialog, reports a missing channel once, or re-enables the dialog's button when a rejoin is
 * possible. A scheduled task sends "G#" pings, and disconnect, reset and stopPingTask undo the
 * channel, flags and ping schedule.
 */
package com.torranix.teenpatti.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.network.ServerMessageHandler;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.dialogs.WaitingDialog;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.handler.codec.frame.DelimiterBasedFrameDecoder;
import org.jboss.netty.handler.codec.frame.Delimiters;
import org.jboss.netty.handler.codec.string.StringDecoder;
import org.jboss.netty.handler.timeout.ReadTimeoutHandler;
import org.jboss.netty.util.CharsetUtil;
import org.jboss.netty.util.HashedWheelTimer;

public class ConnectionManager {
    public ScheduledExecutorService scheduler;
    public ScheduledFuture pingFuture;
    /**
     * Starts at -1; sendMessage writes ordinary messages only when this equals the id of the
     * current channel, so messages are dropped until it matches.
     */
    public int channelId;
    static ConnectionManager instance;
    /**
     * Read by the monitor thread and by each runnable it posts; setting it false ends the loop in
     * startJoinBackMonitor and makes already-posted runnables do nothing.
     */
    private boolean running;
    public boolean joinPending;
    public int retryCount;
    /**
     * The ping task sends only while this is at most 6; updateJoinBackState sets it to 10 to stop
     * further pings.
     */
    public int pingCount;
    public ChannelFuture channelFuture;
    Handler mainHandler;
    public boolean waitingForRejoin;
    /**
     * Latch so a missing channel triggers startFetchTask at most once; only reset() clears it
     * again.
     */
    public boolean noChannelReported;
    private NioClientSocketChannelFactory channelFactory;
    /**
     * One timer shared by the read-timeout handler of every pipeline that connect builds.
     */
    private final HashedWheelTimer readTimer = new HashedWheelTimer();

    public ConnectionManager() {
        new Handler(Looper.getMainLooper());
        channelId = -1;
        pingCount = 0;
        running = true;
        mainHandler = new Handler(Looper.getMainLooper());
        noChannelReported = false;
        waitingForRejoin = false;
        retryCount = 0;
    }


    /**
     * Creates a new WaitingDialog only when none is showing, so the monitor calling this every 3
     * seconds does not stack dialogs.
     */
    public void showJoinBackDialog() {
        if (GameActivity.gameController == null || !GameActivity.gameController.isShowing()) {
            GameActivity.gameController = new WaitingDialog(GameActivity.getAppContext(), 1);
        }
    }

    /**
     * Lazy singleton; the second null check inside the lock stops two threads that both saw null
     * from creating two instances.
     */
    public static ConnectionManager getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = instance == null ? new ConnectionManager() : instance;
            }
        }
        return instance;
    }

    /**
     * Checks Wi-Fi first, then mobile, then whatever network is active; any exception, such as a
     * null app context, is reported as no network.
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    GameActivity.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null && wifi.isConnected()) {
                return true;
            }

            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobile != null && mobile.isConnected()) {
                return true;
            }

            NetworkInfo active = cm.getActiveNetworkInfo();
            return active != null && active.isConnected();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void sendMessage(String message) {
        try {
            // connection and table setup messages are written without any state checks
            if (message.contains("Con#") || message.contains("RCon#sid") || message.contains("CT#") || message.contains("sTable#")) {
                String finalPayload = message + "\n";
                // The buffer is sized from the UTF-8 byte count rather than the string length,
                // because non-ASCII characters take more than one byte; "G#" becomes "G#\n", 3
                // bytes.
                ChannelBuffer buffer = ChannelBuffers.buffer(finalPayload.getBytes("UTF-8").length);
                buffer.writeBytes(finalPayload.getBytes("UTF-8"));

                channelFuture.getChannel().write(buffer);
            } else if (isChannelConnected()) {
                // Past the handshake messages, a write needs the waiting dialog to be hidden or a
                // rejoin to be in progress, and both inner branches also require channelId to
                // match the live channel.
                if (GameActivity.gameController == null || !GameActivity.gameController.isShowing() || message.contains("RCon#sid") || waitingForRejoin) {
                    if (GameActivity.gameController != null && GameActivity.gameController.isShowing() && waitingForRejoin) {
                        if (channelId == channelFuture.getChannel().getId()) {
                            String finalPayload = message + "\n";
                            ChannelBuffer buffer = ChannelBuffers.buffer(finalPayload.getBytes("UTF-8").length);
                            buffer.writeBytes(finalPayload.getBytes("UTF-8"));
                            channelFuture.getChannel().write(buffer);
                        }
                    } else if (channelId == channelFuture.getChannel().getId()) {
                        String finalPayload = message + "\n";
                        ChannelBuffer buffer = ChannelBuffers.buffer(finalPayload.getBytes("UTF-8").length);
                        buffer.writeBytes(finalPayload.getBytes("UTF-8"));
                        channelFuture.getChannel().write(buffer);
                    }
                }
            } else if (!noChannelReported && !GameActivity.isGameRunning) {
                noChannelReported = true;
                GameActivity.startFetchTask("sendMessagetoServer no channel");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread, polling once a second up to 4 times; once connected, i is set to
     * 10 and then incremented to 11, which ends the loop after about 1 to 4 seconds.
     */
    public void waitForConnection(String host, int port, String channelName) {
        channelFuture = connect(host, port, "game");
        int i = 1;
        while (true) {
            if (i < 5) {
                try {
                    Thread.sleep(1000);
                    if (isChannelConnected()) {
                        i = 10;
                    }
                    i++;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            } else {
                break;
            }
        }
    }

    public ChannelFuture getChannelFuture() {
        return channelFuture;
    }

    public boolean isChannelConnected() {
        try {
            return channelFuture != null && channelFuture.getChannel() != null && channelFuture.getChannel().isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * joinPending is cleared even when the channel is down and "JB#" is not sent.
     */
    public void sendJoinBack() {
        if (channelFuture != null && channelFuture.getChannel().isConnected()) {
            sendMessage("JB#");
        }
        joinPending = false;
    }

    /**
     * The loop runs on its own thread only to sleep; the state check is posted to the main looper
     * because it shows, cancels and updates dialogs.
     */
    public void startJoinBackMonitor() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        Thread.sleep(3000);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (running) {
                                    updateJoinBackState();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Returns at once with an unfinished future, because the Netty connect is asynchronous; it
     * returns null if building the bootstrap throws. The socket factory and its two thread pools
     * are created once and reused by later connects.
     */
    public ChannelFuture connect(String host, int port, String channelName) {
        ChannelFuture channelfuture = null;
        try {
            if (channelFactory == null) {
                channelFactory = new NioClientSocketChannelFactory(
                        Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
            }

            ClientBootstrap clientBootstrap = new ClientBootstrap(channelFactory);
            clientBootstrap.setPipelineFactory(
                    new ChannelPipelineFactory() {
                        @Override
                        public ChannelPipeline getPipeline() {
                            ChannelPipeline pipeline = Channels.pipeline();
                            // Splits incoming bytes at "\n" or "\r\n", with frames limited to 8192
                            // bytes, so the handler receives one whole line per message.
                            pipeline.addLast("framer", new DelimiterBasedFrameDecoder(8192, Delimiters.lineDelimiter()));
                            pipeline.addLast("stringDecoder", new StringDecoder(CharsetUtil.UTF_8));
                            // If nothing is read for 30 seconds, an exception goes up the pipeline
                            // and ServerMessageHandler.exceptionCaught closes the channel.
                            pipeline.addLast("timeout", new ReadTimeoutHandler(readTimer, 30));
                            pipeline.addLast("handler", new ServerMessageHandler("game"));
                            return pipeline;
                        }
                    });
            System.setProperty("http.keepAlive", "false");
            channelfuture = clientBootstrap.connect(new InetSocketAddress(host, port));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelfuture;
    }

    public void startPingTask(String channelName) {
        try {
            // A new executor is made on every call, but the ping is scheduled only when pingFuture
            // is null; with an initial delay of 0, the first ping goes out at once.
            scheduler = Executors.newSingleThreadScheduledExecutor();
            if (pingFuture == null) {
                // sends "G#" every 5 seconds while connected, at most 7 times until pingCount is reset
                pingFuture = scheduler.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        if (channelFuture != null && channelFuture.getChannel().isConnected() && pingCount <= 6) {
                            pingCount++;
                            sendMessage("G#");
                        }
                    }
                }, 0, 5, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cancel() stops a connect still in progress and close() ends an open channel; nulling the
     * field makes isChannelConnected false and sends updateJoinBackState into its no-channel
     * branch. shutdownNow stops the ping task.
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
            if (scheduler != null) {
                scheduler.shutdownNow();
            }
            scheduler = null;
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Runs on the main thread. With the network down, the three network-up branches all fail, so
     * the button is disabled, waitingForRejoin is cleared, and the final branch also runs.
     */
    public void updateJoinBackState() {
        try {
            if (GameActivity.getAppContext() != null) {
                boolean networkOk = isNetworkAvailable();

                if (!networkOk && GameActivity.gameController != null) {
                    GameActivity.gameController.setButtonState("disable");
                    waitingForRejoin = false;
                }

                if (networkOk && isChannelConnected()) {
                    // A rejoin can go ahead: close any leave or switch popup that would block it,
                    // then enable the waiting dialog's button.
                    if (GameActivity.gameController != null && GameActivity.gameController.isShowing() && waitingForRejoin) {

                        if (AppDataContainer.getInstance().getLeaveTablePopup() != null &&
                                AppDataContainer.getInstance().getLeaveTablePopup().isShowing())
                            AppDataContainer.getInstance().getLeaveTablePopup().cancel();

                        if (AppDataContainer.getInstance().getSwitchTableDialog() != null &&
                                AppDataContainer.getInstance().getSwitchTableDialog().isShowing())
                            AppDataContainer.getInstance().getSwitchTableDialog().dismiss();

                        joinPending = false;
                        GameActivity.gameController.setButtonState("enable");
                    }
                } else if (networkOk && getChannelFuture() == null) {
                    showJoinBackDialog();
                    if (!noChannelReported && !GameActivity.isGameRunning) {
                        noChannelReported = true;
                        GameActivity.startFetchTask("displayJoinBackMessage no channel");
                    }
                } else if (networkOk && getChannelFuture() != null && !getChannelFuture().getChannel().isConnected()) {
                    showJoinBackDialog();
                    if (!noChannelReported && !GameActivity.isGameRunning) {
                        noChannelReported = true;
                        GameActivity.startFetchTask("displayJoinBackMessage with channel");
                    }
                } else {
                    // Reached only when the network is unavailable: pings stop, table popups
                    // close, and the waiting dialog is shown.
                    pingCount = 10;
                    if (AppDataContainer.getInstance().getLeaveTablePopup() != null &&
                            AppDataContainer.getInstance().getLeaveTablePopup().isShowing())
                        AppDataContainer.getInstance().getLeaveTablePopup().cancel();

                    if (AppDataContainer.getInstance().getSwitchTableDialog() != null &&
                            AppDataContainer.getInstance().getSwitchTableDialog().isShowing())
                        AppDataContainer.getInstance().getSwitchTableDialog().dismiss();

                    showJoinBackDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Restores every flag to its starting value, so the next missing channel is reported again; it
     * only drops the reference to the future, and disconnect() is what closes a channel.
     */
    public void reset(java.lang.String cause) {
        setRunning(true);
        joinPending = false;
        retryCount = 0;
        GameActivity.isGameRunning = false;
        waitingForRejoin = false;
        noChannelReported = false;
        channelFuture = null;
    }


    /**
     * Connects only when there is no future yet, then blocks the calling thread, checking once a
     * second for up to 3 seconds and leaving early once connected.
     */
    public void reconnectAndWait(String host, int port, String channelName) {
        int i = 0;
        waitingForRejoin = false;
        if (channelFuture == null) {
            channelFuture = connect(host, port, "game");
            retryCount = 0;
        }
        while (i < 3) {
            i++;
            try {
                Thread.sleep(1000);
                if (channelFuture != null && channelFuture.getChannel().isConnected()) i = 3;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    public void stopPingTask() {
        if (pingFuture != null) {
            // cancel(false) lets a ping already running finish; clearing the field lets a later
            // startPingTask schedule a new one.
            pingFuture.cancel(false);
            pingFuture = null;
        }
    }
}
