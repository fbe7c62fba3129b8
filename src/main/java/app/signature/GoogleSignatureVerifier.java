/*
 * Gives a lazily created shared verifier and a lookup that matches a package's single signing
 * certificate against candidate keys. getInstance runs the API initializer, then under a class
 * lock sets up the certificate context and builds the instance only once. findMatchingCertificate
 * wraps the lone signature in a HashedCertificate and returns the first key equal to it.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Log;
import core.ApiInitializer;

public class GoogleSignatureVerifier {
    public static GoogleSignatureVerifier instance;

    public GoogleSignatureVerifier(Context context) {
        context.getApplicationContext();
    }

    public static GoogleSignatureVerifier getInstance(Context context) {
        ApiInitializer.initialize(context);
        synchronized (GoogleSignatureVerifier.class) {
            if (instance == null) {
                GoogleCertificates.init(context);
                instance = new GoogleSignatureVerifier(context);
            }
        }
        return instance;
    }

    public static Key findMatchingCertificate(PackageInfo packageInfo, Key... keys) {
        Signature[] signatures = packageInfo.signatures;
        Key key = null;
        if (signatures == null) {
            return null;
        }
        // An empty signature array also takes this branch, so any count other than one yields
        // null.
        if (signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        HashedCertificate hashedCertificate = new HashedCertificate(signatures[0].toByteArray());
        int i = 0;
        while (true) {
            // Running past the last key leaves key null, meaning no match.
            if (i >= keys.length) {
                break;
            } else if (keys[i].equals(hashedCertificate)) {
                key = keys[i];
                break;
            } else {
                i++;
            }
        }
        return key;
    }
}
