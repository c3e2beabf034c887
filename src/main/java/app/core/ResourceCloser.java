/*
 * Closes an AutoCloseable at the end of a block, keeping a primary failure passed in as the one
 * that propagates, and rethrows checked exceptions without declaring them.
 */
package app.core;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import checks.Checks;
import util.Helpers;

/**
 * Helper functions to close a resource and handle exceptions.
 */
public abstract class ResourceCloser {

  public static final void closeResource(AutoCloseable resource, Throwable throwable) {
    try {
      // A null resource needs no closing and returns at once.
      if (resource == null) {
        return;
      }
      if (throwable != null) {
        // With a primary throwable present, a failure during close is added to it as suppressed
        // rather than thrown, so the caller still sees the primary failure.
        try {
          Helpers.close(resource);
        } catch (Throwable suppressed) {
          kotlin.ExceptionsKt.addSuppressed(throwable, suppressed);
        }
      } else if (resource instanceof AutoCloseable) {
        resource.close();
      } else if (resource instanceof ExecutorService) {
        ExecutorService executor = (ExecutorService) resource;
        if (executor == ForkJoinPool.commonPool()) {
          return;
        }
        if (executor.isTerminated()) {
          return;
        }
        executor.shutdown();
        boolean terminated = false;
        boolean interrupted = false;
        while (!terminated) {
          try {
            terminated =
                executor.awaitTermination(
                    1, TimeUnit.DAYS);
          } catch (InterruptedException e) {
            if (!interrupted) {
              executor.shutdownNow();
              interrupted = true;
            }
          }
        }
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
      } else if (resource instanceof TypedArray) {
        ((TypedArray) resource).recycle();
      } else if (resource instanceof MediaMetadataRetriever) {
        ((MediaMetadataRetriever) resource).release();
      } else if (resource instanceof MediaDrm) {
        ((MediaDrm) resource).release();
      } else {
        Checks.fail();
      }
    } catch (Throwable undeclared) {
      // Checked exceptions leave this method unchanged, though none are declared.
      throw sneakyThrow(undeclared);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown as is; the return
    // type only lets callers write throw.
    throw (T) thrown;
  }
}
