/*
 * Checks that HandlerWorker, a thread with its own Looper, runs posted and delayed tasks on itself
 * and that cancel removes a pending task.
 */
package com.igaworks.v2.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerWorkerTest {

    @Test
    public void postAndPostDelayedRunOnTheWorkerAndCancelDropsWork() throws Exception {
        HandlerWorker worker = new HandlerWorker("abx-worker");
        worker.start();
        List<String> ran = new CopyOnWriteArrayList<String>();
        CountDownLatch done = new CountDownLatch(2);
        Runnable dropped = () -> ran.add("dropped");
        worker.post(() -> { ran.add("post " + (Thread.currentThread() == worker)); done.countDown(); });
        // Cancelled below before any time passes, so it never runs.
        worker.postDelayed(dropped, 50);
        worker.postDelayed(() -> { ran.add("delayed " + (Thread.currentThread() == worker)); done.countDown(); }, 100);
        worker.cancel(dropped);
        // The worker's looper clock is moved 100 ms ahead so the delayed task falls due. The latch
        // then waits for both tasks, which run on the worker thread.
        shadowOf(worker.getLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[post true, delayed true]", ran.toString());
        // quit stops the worker's looper so the thread can end.
        worker.quit();
    }
}
