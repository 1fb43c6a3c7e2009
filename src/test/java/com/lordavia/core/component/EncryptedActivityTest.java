/*
 * Checks the package-name gate of EncryptedActivity under Robolectric. The start helper encrypts a
 * comma-separated list of package names with AES under a fixed key and hex-encodes the result into
 * a static field. It then builds a CheckedActivity, which hands that text and the key back through
 * its two overrides. When com.lordavia.ledbanner is in the list, the text decrypts back unchanged,
 * the EncryptedApplication reports itself validated and no error dialog is shown. When it is
 * missing, the first activity shows the error dialog and a second activity in the same application
 * does not.
 */
package com.lordavia.core.component;

import android.os.Bundle;

import com.lordavia.core.EncryptedApplication;
import com.lordavia.core.component.fragment.InValidErrorDialogFragment;
import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = EncryptedApplication.class)
public class EncryptedActivityTest {
    /**
     * Sixteen ASCII characters, so its UTF-8 bytes make a 128-bit AES key; getEncryptedAESKey
     * returns the same value that start encrypts with.
     */
    private static final String KEY = "0123456789abcdef";
    /**
     * Static because Robolectric creates CheckedActivity itself; start writes it before building
     * the activity, and getEncryptedPackageNames reads it back from there.
     */
    static String encryptedNames;

    /** An app's activity that carries its encrypted list of allowed package names. */
    public static class CheckedActivity extends EncryptedActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the window created there uses this theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected String getEncryptedPackageNames() {
            return encryptedNames;
        }

        @Override
        protected String getEncryptedAESKey() {
            return KEY;
        }
    }

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    /**
     * Encrypts packageNames with AES/ECB/PKCS5Padding under KEY and stores the ciphertext as
     * lowercase hex, two digits per byte. For example, the 40-byte list in the first test pads to
     * 48 bytes and becomes 96 hex characters, and the 17-byte com.example.other pads to 32 bytes
     * and becomes 64 characters. It then builds and resumes a CheckedActivity and drains the main
     * looper, so posted work such as a dialog commit has run before the caller asserts.
     */
    private CheckedActivity start(String packageNames) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(Charset.forName("UTF-8")), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(packageNames.getBytes(Charset.forName("UTF-8")))) {
            // %02x keeps leading zeros and prints a negative byte as its unsigned value, so 10
            // becomes 0a and -1 becomes ff; each byte gives exactly two characters.
            hex.append(String.format("%02x", b));
        }
        encryptedNames = hex.toString();
        CheckedActivity activity = Robolectric.buildActivity(CheckedActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    @Test
    public void packageInTheDecryptedListPassesTheCheck() throws Exception {
        CheckedActivity activity = start("com.example.other,com.lordavia.ledbanner");
        // The decrypted text must equal the plain list exactly, which ties the activity's
        // decryption to the key, cipher mode and hex form used in start.
        assertEquals("com.example.other,com.lordavia.ledbanner", activity.getDecryptedPackageNames());
        assertTrue(((EncryptedApplication) activity.getApplication()).isValidated());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("InValidErrorDialogFragment"));
    }

    @Test
    public void packageMissingFromTheListShowsTheErrorDialogOnce() throws Exception {
        // The list lacks com.lordavia.ledbanner, so the error dialog fragment is added under the
        // tag InValidErrorDialogFragment.
        CheckedActivity activity = start("com.example.other");
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("InValidErrorDialogFragment")
                instanceof InValidErrorDialogFragment);

        // A second activity in the same application, started after the first has already shown the
        // dialog, must not add another one; asserting false on a non-null check means the tag
        // lookup returns null.
        CheckedActivity second = Robolectric.buildActivity(CheckedActivity.class).setup().get();
        TestSupport.idle();
        assertFalse(second.getSupportFragmentManager().findFragmentByTag("InValidErrorDialogFragment") != null);
    }
}
