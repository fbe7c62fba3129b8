/*
 * Runnable that clears the disclaimer screen's exitPending flag on whatever thread runs it.
 */
package app.common.ui.ads.support;

import volte.lte.jio.ltewitcher.myjio4g.Activity_Disclaimar;

public class ResetFlagTask implements Runnable {
    public final Activity_Disclaimar activity;

    public ResetFlagTask(Activity_Disclaimar activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
