/*
 * Runnable posted to the map's scroller by animateAlongPath; it animates scrollX over 2 s to
 * Vegas's on-screen x, read when it runs, so the target depends on the scroll offset at that
 * moment.
 */
package com.torranix.teenpatti.dialogs;

import android.animation.ObjectAnimator;

class ScrollToVegasTask implements Runnable 
{
    final LeagueLayoutTask task;

    ScrollToVegasTask(LeagueLayoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        task.dialog.vegasLeague.getLocationOnScreen(location);
        int vegasX = location[0];
        ObjectAnimator scrollAnim = ObjectAnimator.ofInt(task.dialog.mapScrollView, "scrollX", vegasX);
        scrollAnim.setDuration(2000);
        scrollAnim.start();
    }
}
