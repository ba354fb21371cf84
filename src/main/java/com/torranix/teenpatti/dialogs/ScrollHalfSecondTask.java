/*
 * Runnable posted to the map's scroller by animateAlongPath; it animates scrollX over 2 s to half
 * the screen width, 960 px on 1920.
 */
package com.torranix.teenpatti.dialogs;

import android.animation.ObjectAnimator;

class ScrollHalfSecondTask implements Runnable 
{
    final LeagueLayoutTask task;

    ScrollHalfSecondTask(LeagueLayoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ObjectAnimator scrollAnim = ObjectAnimator.ofInt(task.dialog.mapScrollView, "scrollX", (int) (0.5f * task.screenWidth));
        scrollAnim.setDuration(2000);
        scrollAnim.start();
    }
}
