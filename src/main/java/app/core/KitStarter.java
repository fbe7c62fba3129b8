/*
 * Starts kits at most once per class for the life of the process. Each kit is registered before
 * its start runs, so a start that starts other kits, or its own class again, never loops.
 */
package app.core;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's start-up entry: starts each kit once, with the context it is given.
 */
public class KitStarter {
    /** The started kits, one of each class. */
    public static final Map<Class<?>, Kit> kits = new LinkedHashMap<>();

    /**
     * The parameter hides the static map, which is why the map is named through the class inside.
     */
    public static synchronized void start(Context context, Kit... kits) {
        for (Kit kit : kits) {
            if (!KitStarter.kits.containsKey(kit.getClass())) {
                KitStarter.kits.put(kit.getClass(), kit);
                kit.context = context;
                kit.start();
            }
        }
    }

    /**
     * Whether the kits have been started.
     */
    public static synchronized boolean isStarted() {
        return !kits.isEmpty();
    }
}
