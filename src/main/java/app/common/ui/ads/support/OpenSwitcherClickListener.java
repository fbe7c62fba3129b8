/*
 * Click handler that starts the switcher screen from the 4G screen, ignoring the clicked view; the
 * 4G screen is left running under the new one.
 */
package app.common.ui.ads.support;

import android.content.Intent;
import android.view.View;

import volte.lte.jio.ltewitcher.myjio4g.Activity_4G;
import volte.lte.jio.ltewitcher.myjio4g.Activity_Switcher;

public class OpenSwitcherClickListener implements View.OnClickListener {

    public final Activity_4G activity;

    public OpenSwitcherClickListener(Activity_4G activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, Activity_Switcher.class));
    }
}
