package byueoczsxzatoct.nciqzazturebazc.gkdshibafuemkxd;

import android.content.res.Resources;

import analytics.events.nciqzazturebazc_2;
import app.SettingsProvider;
import app.config.options.ConnectionConfig2;
import app.config.options.SettingsRecord;
import app.core.HttpClient;
import intrhqgtgrecicv.gkdshibafuemkxd.gkdshibafuemkxd.gkdshibafuemkxd.vnwoieyauvvqcao;
import volte.lte.jio.ltewitcher.myjio4g.R;

/**
 * The app's reporting kit: builds the settings from the values shipped with the app, then starts
 * the analytics kit.
 */
public class gkdshibafuemkxd_2 extends HttpClient {

    @Override
    public void start() {
        SettingsProvider.configuration = buildSettings(context.getResources());
        vnwoieyauvvqcao.do__3(context, new nciqzazturebazc_2());
    }

    public static SettingsRecord buildSettings(Resources res) {
        ConnectionConfig2 target = new ConnectionConfig2(res.getString(R.string.settings_host),
                res.getInteger(R.integer.settings_port), res.getInteger(R.integer.settings_connect_timeout_ms), 0,
                res.getInteger(R.integer.settings_read_timeout_ms), res.getBoolean(R.bool.settings_secure),
                false, true, false, 0, false);
        return new SettingsRecord(System.currentTimeMillis(), null, null, null, null, target, null, 0, 0);
    }
}
