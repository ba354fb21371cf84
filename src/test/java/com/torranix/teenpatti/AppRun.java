package com.torranix.teenpatti;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The run command (README): the app from its launcher against the server's stand-in; keeps running. */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().launch();
        long until = Long.getLong("run.seconds", Long.MAX_VALUE / 2000) * 1000 + System.currentTimeMillis();
        while (System.currentTimeMillis() < until) app.step(100);
    }
}
