package com.lordavia.ledbanner;

import android.os.Looper;

import com.lordavia.ledbanner.dblib.LedDBHelper;
import com.lordavia.ledbanner.dblib.LedDao;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test plumbing: Robolectric keeps static fields between tests, while each test gets a new application
 * and file system; the app's database singletons are dropped so each test opens its own database.
 * AsyncTasks run at once, their results are delivered by idle().
 */
public final class TestSupport {
    public static void resetApp() {
        // The names must match the singletons' declared field names exactly; otherwise setStatic
        // fails the test.
        setStatic(LedDao.class, "mLedDao", null);
        setStatic(LedDBHelper.class, "mInstance", null);
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Works on private fields too. A wrong name or type fails the test rather than being ignored.
     */
    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
