/*
 * Gives callers an editor on the wrapped preferences and applies edits asynchronously through
 * apply, reporting success unconditionally.
 */
package sdk.core.base.services.common.persistence;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.core.Kit;

/**
 * Wraps one named SharedPreferences file, opened in private mode when the store is
 * constructed.
 */
public class PreferenceStore implements Storage {

    public final Context context;
    public final String name;
    public final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        // A null context fails fast with an IllegalStateException instead of failing later in
        // getSharedPreferences.
        if (context == null) {
            throw new IllegalStateException("Cannot get directory before context has been set. Call Fabric.with() first");
        } else {
            this.context = context;
            this.name = name;
            this.preferences = this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        }
    }

    @Deprecated
    public PreferenceStore(Kit kit) {
        // Names the file after the kit's runtime class name, so each kit subclass gets its own
        // file.
        this(kit.context, kit.getClass().getName());
    }

    public SharedPreferences.Editor edit() {
        return this.preferences.edit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public boolean applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
        // Always true because apply returns no result; write failures are not reported back.
        return true;
    }
}
