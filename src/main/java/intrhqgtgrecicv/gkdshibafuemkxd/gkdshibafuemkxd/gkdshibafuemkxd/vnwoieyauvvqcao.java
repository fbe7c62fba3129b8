package intrhqgtgrecicv.gkdshibafuemkxd.gkdshibafuemkxd.gkdshibafuemkxd;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.Kit;

/**
 * The app's start-up entry: starts each kit once, with the context it is given.
 */
public class vnwoieyauvvqcao {
    /** The started kits, one of each class. */
    public static final Map<Class<?>, Kit> kits = new LinkedHashMap<>();

    public static synchronized void do__3(Context context, Kit... kits) {
        for (Kit kit : kits) {
            if (!vnwoieyauvvqcao.kits.containsKey(kit.getClass())) {
                vnwoieyauvvqcao.kits.put(kit.getClass(), kit);
                kit.context = context;
                kit.start();
            }
        }
    }

    /**
     * Whether the kits have been started.
     */
    public static synchronized boolean int_() {
        return !kits.isEmpty();
    }
}
