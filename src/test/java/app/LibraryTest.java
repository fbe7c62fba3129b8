/*
 * Checks a set of small helpers under Robolectric against the real application context: matching a
 * package's signature against known certificate keys, a cached installer-name lookup, the app icon
 * lookup, a stopwatch that logs elapsed time, a preference wrapper, and the POST and PUT request
 * builders. Each test builds its own objects. Only the application field is shared, and each test
 * configures the shadow logger and package manager it relies on before use.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpURLConnection;
import java.time.Duration;

import app.config.options.HttpPostRequest;
import app.config.options.IconInfo;
import app.config.options.PutRequest;
import app.core.http.HttpRequestFactory;
import app.core.util.InstallerPackageDetector;
import app.core.util.StopWatch;
import app.signature.GoogleSignatureVerifier;
import app.signature.Key;
import app.signature.KnownCertificateOne;
import app.signature.KnownCertificateTwo;
import sdk.core.base.services.common.persistence.PreferenceStore;
import volte.lte.jio.ltewitcher.myjio4g.R;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a PackageInfo with one Signature per byte array, in argument order. With no
     * arguments, signatures stays null rather than empty, which the signature test uses for the
     * unsigned case.
     */
    static PackageInfo signedWith(byte[]... certificates) {
        PackageInfo info = new PackageInfo();
        if (certificates.length > 0) {
            info.signatures = new Signature[certificates.length];
            for (int i = 0; i < certificates.length; i++) {
                info.signatures[i] = new Signature(certificates[i]);
            }
        }
        return info;
    }

    @Test
    public void signatureMatchesTheKeyOfItsOnlyCertificate() {
        // The same byte array is both the package's only certificate and the key of
        // KnownCertificateTwo, so of the two keys only two can match.
        byte[] certificate = Key.fromString("certificate of the signer, thirty bytes");
        Key one = new KnownCertificateOne(Key.fromString("another certificate, also long enough"));
        Key two = new KnownCertificateTwo(certificate);
        // findMatchingCertificate is expected to return the matching key object itself, which is
        // checked by identity. It returns null when no key matches and when the package has no
        // signatures. It also returns null when there is more than one signature, even if every
        // one matches, as the double-signed case shows.
        assertSame(two, GoogleSignatureVerifier.findMatchingCertificate(signedWith(certificate), one, two));
        assertNull(GoogleSignatureVerifier.findMatchingCertificate(signedWith(certificate), one));
        assertNull(GoogleSignatureVerifier.findMatchingCertificate(signedWith(), one, two));
        assertNull(GoogleSignatureVerifier.findMatchingCertificate(signedWith(certificate, certificate), two));
        // Repeated getInstance calls with one context are expected to give the same object.
        assertSame(GoogleSignatureVerifier.getInstance(app), GoogleSignatureVerifier.getInstance(app));
    }

    @Test
    public void installerNameIsLoadedOnceAndNullWhereNoneOrTheLookupFails() {
        InstallerPackageDetector detector = new InstallerPackageDetector();
        // No installer has been set for the package yet, so the lookup gives null.
        assertNull(detector.getInstallerPackageName(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // A new detector is needed after setting the installer, because a detector keeps the first
        // name it read: changing the installer afterwards still returns "com.android.vending".
        detector = new InstallerPackageDetector();
        assertEquals("com.android.vending", detector.getInstallerPackageName(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "other.store");
        assertEquals("com.android.vending", detector.getInstallerPackageName(app));
        // The wrapper reports a package the package manager does not know, so the lookup fails,
        // and the detector is expected to return null rather than throw.
        ContextWrapper unknown = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "not.installed";
            }
        };
        assertNull(new InstallerPackageDetector().getInstallerPackageName(unknown));
    }

    @Test
    public void iconInfoGivesTheAppIconAndItsSize() {
        // With a non-null second argument, loadIcon is expected to give the launcher drawable id
        // at 48 by 48. With null it gives no IconInfo at all.
        IconInfo icon = IconInfo.loadIcon(app, "hash");
        assertEquals(R.drawable.ic_launcher, icon.iconResourceId);
        assertEquals(48, icon.iconWidth);
        assertEquals(48, icon.iconHeight);
        assertNull(IconInfo.loadIcon(app, null));
    }

    @Test
    public void stopWatchLogsOnceOnlyWhereItsTagIsVerbose() {
        // Runs the same timing twice: first with the tag at Robolectric's default level, where
        // nothing may be logged, then with the tag loggable at VERBOSE. The tag differs per pass
        // ("Timingfalse", "Timingtrue"), so the second count is not mixed with the first.
        for (boolean verbose : new boolean[] {false, true}) {
            String tag = "Timing" + verbose;
            if (verbose) {
                ShadowLog.setLoggable(tag, Log.VERBOSE);
            }
            StopWatch watch = new StopWatch("load", tag);
            watch.start();
            // Advancing the main looper's clock by 25 ms is what the stopwatch measures, as the
            // exact "load: 25ms" message shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            watch.stop();
            // A second stop must add nothing, so the verbose pass still counts one entry.
            watch.stop();
            assertEquals(verbose ? 1 : 0, ShadowLog.getLogsForTag(tag).size());
            if (verbose) {
                assertEquals("load: 25ms", ShadowLog.getLogsForTag(tag).get(0).msg);
            }
        }
    }

    @Test
    public void preferenceStoreReadsBackAppliedEditsAndRefusesANullContext() {
        PreferenceStore store = new PreferenceStore(app, "store");
        // A second store opened on the same name reads the value, so the applied edit reaches the
        // shared preferences named "store" and not just this object.
        assertTrue(store.applyEditor(store.edit().putString("key", "value")));
        assertEquals("value", new PreferenceStore(app, "store").preferences.getString("key", null));
        // Constructing with a null context must throw IllegalStateException; reaching fail() means
        // it was accepted.
        try {
            new PreferenceStore(null, "store");
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void postAndPutRequestsOpenTheirUrlWithTheirMethod() {
        // Only the method and URL of the connection object are read, so no server has to listen on
        // port 1.
        HttpURLConnection post = new HttpPostRequest(null, "http://localhost:1/post", null, new HttpRequestFactory())
                .buildRequest().getConnection();
        assertEquals("POST", post.getRequestMethod());
        assertEquals("http://localhost:1/post", post.getURL().toString());
        // PutRequest is given "name" where the POST request got null; neither value shows in what
        // is asserted.
        HttpURLConnection put = new PutRequest(null, "http://localhost:1/put", "name", new HttpRequestFactory())
                .buildRequest().getConnection();
        assertEquals("PUT", put.getRequestMethod());
        assertEquals("http://localhost:1/put", put.getURL().toString());
    }
}
