/*
 * Click handler that opens the home screen from the disclaimer screen; the disclaimer screen is
 * not finished, so it stays below on the back stack.
 */
package app.common.ui.ads.support;

import android.content.Intent;
import android.view.View;

import volte.lte.jio.ltewitcher.myjio4g.Activity_Disclaimar;
import volte.lte.jio.ltewitcher.myjio4g.Activity_Home;

public class OpenHomeClickListener implements View.OnClickListener {

    public final Activity_Disclaimar activity;

    public OpenHomeClickListener(Activity_Disclaimar activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, Activity_Home.class));
    }
}
