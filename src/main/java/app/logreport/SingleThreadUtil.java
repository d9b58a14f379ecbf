/*
 * Lazily provides one shared SingleThreadUtil through Companion.getInstance, and one single-thread
 * executor per instance through getExecutor. Both are created with double-checked locking on the
 * class object, so concurrent first calls still create only one of each. Work submitted to that
 * executor runs on one worker thread, one task at a time, in submission order.
 */
package app.logreport;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadUtil {
    public ExecutorService executor;
    public static final Companion Companion = new Companion();
    /**
     * Public and settable, so other code can replace the shared object; Companion.getInstance
     * creates a new one only while this is null.
     */
    public static SingleThreadUtil instance = null;

    public final static void setInstance(SingleThreadUtil singleThreadUtil) {
        instance = singleThreadUtil;
    }

    public static final SingleThreadUtil getInstance() {
        return instance;
    }

    @Nullable
    public final ExecutorService getExecutor() {
        if (this.executor == null) {
            synchronized(SingleThreadUtil.class) {
                if (this.executor == null) {
                    // The executor is created on first use and reused afterwards, keeping its
                    // single worker thread for later calls.
                    this.executor = Executors.newSingleThreadExecutor();
                }
            }
        }

        return this.executor;
    }

    public SingleThreadUtil() {
    }

    public static final class Companion {
        @Nullable
        public final SingleThreadUtil getInstance() {
            if (SingleThreadUtil.getInstance() == null) {
                synchronized(SingleThreadUtil.class) {
                    if (SingleThreadUtil.getInstance() == null) {
                        SingleThreadUtil.setInstance(new SingleThreadUtil());
                    }
                }
            }

            return SingleThreadUtil.getInstance();
        }

        public Companion() {
        }
    }
}
