/*
 * Base activity that, on its first start in the process, checks in the background that a decrypted
 * package-name list contains this app's package. onStart launches the check once and marks the
 * EncryptedApplication as validated right after launching it, before any result arrives.
 * Subclasses supply the encrypted list and the key. The background task decrypts them with
 * AESUtils and stores the text for getDecryptedPackageNames. On failure it marks the application
 * invalid and shows InValidErrorDialogFragment.
 */
package com.lordavia.core.component;

import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.lordavia.core.EncryptedApplication;
import com.lordavia.core.component.fragment.InValidErrorDialogFragment;
import com.lordavia.core.utils.AESUtils;

/**
 * Activities that require package name encryption (main app)
 */
public class EncryptedActivity extends AppCompatActivity {
    /**
     * Written on the background thread and read through getDecryptedPackageNames; it stays null if
     * decryption was skipped or threw.
     */
    private String mDecryptedPackageNames;

    @Override
    protected void onStart() {
        super.onStart();
        if (this.getApplication() instanceof EncryptedApplication) {
            EncryptedApplication mapp = (EncryptedApplication) this.getApplication();
            // make sure just run the AsyncValidatePackageNames for Once time
            if (!mapp.isValidated()) {
                AsyncValidatePackageNames();
                //after run  AsyncValidatePackageNames
                mapp.setValidated(true);
            }
        }
    }

    /**
     * Subclasses override this to supply the encrypted list; decryption runs only when both this
     * value and the key are non-empty.
     */
    protected String getEncryptedPackageNames()
    {
        return "";
    }

    protected String getEncryptedAESKey()
    {
        return "";
    }

    public String getDecryptedPackageNames() {
        return this.mDecryptedPackageNames;
    }

    /**
     * Decrypts the package name list in the background and checks that it contains this app's package.
     */
    private void AsyncValidatePackageNames() {
        AsyncTask<Object, Object, Boolean> asyncTask = new AsyncTask<Object, Object, Boolean>() {
            @Override
            protected Boolean doInBackground(Object[] params) {
                String decryptedContent = "";
                boolean isValidate = true;
                // If either value is null or empty, the check is skipped and reported as passing.
                if (!TextUtils.isEmpty(getEncryptedPackageNames()) && !TextUtils.isEmpty(getEncryptedAESKey())) {
                    try {
                        decryptedContent = AESUtils.decryptNotUsetKeyGenerator(getEncryptedAESKey(),
                            getEncryptedPackageNames());

                        String packageName = getApplication().getPackageName();
                        // This is a substring test: the package name only has to appear somewhere
                        // in the decrypted text.
                        if (TextUtils.isEmpty(decryptedContent) || !decryptedContent.contains(packageName)) {
                            isValidate = false;
                        }

                        // set the  decrypted content to mDecryptedPackageNames
                        mDecryptedPackageNames = decryptedContent;

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception during decryption or the package check counts as failure.
                        isValidate = false;
                    }

                }
                return isValidate;
            }

            @Override
            protected void onPostExecute(Boolean validate) {
                super.onPostExecute(validate);
                // Runs on the main thread, so the dialog can be shown through this activity's
                // fragment manager.
                if (!validate) {
                    if (EncryptedActivity.this.getApplication() instanceof EncryptedApplication) {
                        EncryptedApplication mapp = (EncryptedApplication) EncryptedActivity.this.getApplication();
                        mapp.setValid(validate);
                    }
                    // validation failed, show the error dialog
                    InValidErrorDialogFragment.newInstance().show(EncryptedActivity.this.getSupportFragmentManager(),
                            "InValidErrorDialogFragment");
                }
            }
        };
        // From Honeycomb on, execute uses a serial executor shared by all AsyncTasks, so the
        // thread pool is used to keep this check from waiting behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            asyncTask.execute();
        }

    }
}
