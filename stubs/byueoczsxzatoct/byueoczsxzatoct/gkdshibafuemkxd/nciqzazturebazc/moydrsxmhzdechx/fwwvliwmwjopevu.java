/*
 * Stand-in for the Material library's snackbar manager that Activity_Disclaimar calls (see
 * README.md): one instance, which shows a snackbar for the duration given.
 */
package byueoczsxzatoct.byueoczsxzatoct.gkdshibafuemkxd.nciqzazturebazc.moydrsxmhzdechx;

public class fwwvliwmwjopevu {
    public interface Callback {
        void show(int duration);
    }

    public static fwwvliwmwjopevu instance;

    public static synchronized fwwvliwmwjopevu do_() {
        if (instance == null) {
            instance = new fwwvliwmwjopevu();
        }
        return instance;
    }

    public void do__2(int duration, Callback callback) {
        callback.show(duration);
    }
}
