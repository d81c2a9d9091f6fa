/*
 * Runnable whose mode 0 starts a Main friend game, mode 1 starts a MediaPlayer, and any other mode
 * runs a cleanup loop over a DelayedTaskQueue. The loop holds the queue's monitor while it scans
 * and removes entries, closes a removed resource outside that lock, and waits on the same monitor,
 * so a notify on the queue can wake it before the wait ends.
 */
package app.dispatch;

import android.media.MediaPlayer;

import com.privemex.humphum.activity.Main;

import net.melroro.PooledConnection;
import net.melroro.DelayedTaskQueue;

import util.ResourceCloser;

public final class TaskQueueWorker implements Runnable {
   public final int mode;
   public final Object target;

   public TaskQueueWorker(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Main.startFriendGameSixteen((Main)this.target);
            break;
         case 1:
            ((MediaPlayer)this.target).start();
            break;
         default:
            DelayedTaskQueue queue = (DelayedTaskQueue)this.target;
            // Repeatedly evicts the longest-idle task once it is due, then waits until the next one is;
            // stops when the queue has nothing left to wait for.
            while (true) {
               long now = System.nanoTime();
               long waitNanos;
               computeWait: {
                  PooledConnection longestIdle;
                  synchronized (queue) {
                     longestIdle = null;
                     long longestIdleTime = Long.MIN_VALUE;
                     int idleCount = 0;
                     int busyCount = 0;
                     // An entry whose remainingDelay is above zero counts as busy and is never a
                     // candidate. The rest count as idle, and the loop keeps the one with the
                     // largest now minus idleAtNanos.
                     for (PooledConnection task : queue.connections) {
                        if (queue.remainingDelay(task, now) > 0) {
                           busyCount++;
                           continue;
                        }

                        idleCount++;
                        long idleTime = now - task.idleAtNanos;
                        if (idleTime > longestIdleTime) {
                           longestIdle = task;
                           longestIdleTime = idleTime;
                        }
                     }

                     waitNanos = queue.delay;
                     // Nothing is evicted while the longest idle time is under queue.delay and the
                     // idle count is within maxIdleConnections. Otherwise the longest-idle task is
                     // removed.
                     if (longestIdleTime < waitNanos && idleCount <= queue.maxIdleConnections) {
                        // Example: with a delay of 10 s and the longest idle entry at 4 s, the
                        // worker waits 6 s, when that entry reaches the limit.
                        if (idleCount > 0) {
                           waitNanos -= longestIdleTime;
                           break computeWait;
                        }

                        // When only busy entries remain, the worker waits the full delay.
                        if (busyCount > 0) {
                           break computeWait;
                        }

                        // An empty queue is marked inactive under the same lock, and -1 tells the
                        // code below to end the loop.
                        queue.active = false;
                        waitNanos = -1L;
                        break computeWait;
                     }

                     queue.connections.remove(longestIdle);
                  }

                  // After an eviction the wait is zero, so the loop rescans at once and can remove
                  // several entries in a row.
                  ResourceCloser.closeQuietly(longestIdle.resource);
                  waitNanos = 0L;
               }

               if (waitNanos == -1L) {
                  return;
               }

               if (waitNanos > 0L) {
                  // Object.wait takes milliseconds plus a nanosecond remainder in 0 to 999999; for
                  // example, 1500000123 ns becomes 1500 ms and 123 ns.
                  long millis = waitNanos / 1000000L;
                  long nanos = waitNanos - 1000000L * millis;
                  synchronized (queue) {
                     int extraNanos = (int)nanos;
                     try {
                        queue.wait(millis, extraNanos);
                     } catch (InterruptedException e) {
                     }
                  }
               }
            }
      }

   }
}
