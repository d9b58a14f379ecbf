/*
 * Starts APK downloads through okdownload and keeps the latest task in a static field so other
 * code can fetch or cancel it. downloadApp builds a single-connection task that writes a
 * timestamp-named file into App's external cache directory, stores it through setTask, and then
 * enqueues it with a speed-aware listener. Of the listener callbacks, only progress and taskEnd
 * pass anything on: progress sends the speed text to speedCallback, and taskEnd sends the cause
 * and exception to endCallback. stopDownload cancels whatever currentTask holds, and a new
 * downloadApp call replaces that field without cancelling the earlier task.
 */
package app.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hfkja.optimization.App;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadUtil {

    /**
     * Shared singleton; it holds no instance state, because the task lives in the static
     * currentTask.
     */
    public static final DownloadUtil INSTANCE = new DownloadUtil();

    /**
     * Latest task handed to setTask; nothing in this class clears it when a task ends, so it keeps
     * pointing at the last finished or cancelled task.
     */
    public static DownloadTask currentTask;

    @Nullable
    public final DownloadTask getTask() {
        return currentTask;
    }

    /**
     * Does nothing until a task has been stored; otherwise it cancels the stored task, finished or
     * not.
     */
    public final void stopDownload() {
        DownloadTask task = currentTask;
        if (task != null) {
            task.cancel();
        }
    }

    private DownloadUtil() {

    }

    public final void setTask(@Nullable DownloadTask task) {
        currentTask = task;
    }

    public static final void downloadApp(@NonNull Context context, @NonNull String url,@NonNull Function1<? super String, Unit> speedCallback) {
        // Supplies an end callback that ignores both arguments, so callers of this overload hear
        // only about speed.
        downloadApp(context, url, speedCallback, (cause, realCause) -> Unit.INSTANCE);
    }

    /**
     * Files go to the external cache directory of App's context, not the context passed in.
     * speedCallback receives okdownload's speed text and endCallback the end cause (COMPLETED,
     * CANCELED, ERROR, ...) with its exception, both on the download callback thread, so UI
     * updates must be posted to the main thread.
     */
    public static final void downloadApp(@NonNull Context context, @NonNull String url,@NonNull Function1<? super String, Unit> speedCallback, @NonNull Function2<? super EndCause, ? super Exception, Unit> endCallback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(speedCallback, "speed");
        Intrinsics.checkParameterIsNotNull(endCallback, "end");
        // The millisecond timestamp gives each call its own file name; for example, a call at
        // millisecond 1000 writes myApp-1000.apk instead of overwriting an earlier download.
        String fileName = "myApp-" + System.currentTimeMillis() + ".apk";
        // One connection downloads the file as a single block, and the 30 ms minimum interval
        // limits how often progress, and so speedCallback, fires.
        DownloadTask task = new DownloadTask.Builder(url, App.Companion.getContext().getExternalCacheDir())
                .setConnectionCount(1)
                //apk文件
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setAutoCallbackToUIThread(false).build();
        // The task is stored before enqueue, so stopDownload can reach it as soon as it is queued.
        INSTANCE.setTask(task);
        if (task != null) {
            // enqueue returns at once; the download and every listener callback run later, off the
            // calling thread.
            task.enqueue(new DownloadListener4WithSpeed() {

                @Override
                public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                    // Each Intrinsics check throws if the library passes null for a non-null
                    // parameter; apart from these checks, this callback does nothing.
                    Intrinsics.checkParameterIsNotNull(task, "task");
                    Intrinsics.checkParameterIsNotNull(info, "info");
                    Intrinsics.checkParameterIsNotNull(model, "model");

                }

                @Override
                public void taskStart(@NonNull DownloadTask task) {
                    Intrinsics.checkParameterIsNotNull(task, "task");
                }


                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                    Intrinsics.checkParameterIsNotNull(task, "task");
                    Intrinsics.checkParameterIsNotNull(taskSpeed, "taskSpeed");
                    // speed() returns the formatted transfer rate as text, and that string is
                    // exactly what speedCallback receives.
                    speedCallback.invoke(taskSpeed.speed());

                }

                @Override
                public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                    Intrinsics.checkParameterIsNotNull(task, "task");
                    Intrinsics.checkParameterIsNotNull(requestHeaderFields, "requestHeaderFields");
                }

                @Override
                public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                    Intrinsics.checkParameterIsNotNull(task, "task");
                    Intrinsics.checkParameterIsNotNull(responseHeaderFields, "responseHeaderFields");
                }

                // Completion, cancellation and errors all end here and reach the caller through
                // endCallback. currentTask still points at the finished task.
                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                    Intrinsics.checkParameterIsNotNull(task, "task");
                    Intrinsics.checkParameterIsNotNull(cause, "cause");
                    Intrinsics.checkParameterIsNotNull(taskSpeed, "taskSpeed");
                    // realCause is nullable, so endCallback must accept a null exception.
                    endCallback.invoke(cause, realCause);
                }

                // Per-block callbacks are ignored; with one connection, the task-level progress
                // covers the same bytes.
                @Override
                public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
                    Intrinsics.checkParameterIsNotNull(task, "task");
                    Intrinsics.checkParameterIsNotNull(blockSpeed, "blockSpeed");

                }

                @Override
                public void blockEnd(@NonNull DownloadTask task, int blockIndex, @Nullable BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
                    Intrinsics.checkParameterIsNotNull(task, "task");
                    Intrinsics.checkParameterIsNotNull(blockSpeed, "blockSpeed");
                }
            });
        }

    }
}
