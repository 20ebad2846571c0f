/*
 * Checks that TaskQueue keeps add order, runs tasks off the caller's thread and recovers after a
 * task throws. Latches make each test wait at most five seconds.
 */
package com.alipay.apmobilesecuritysdk.g;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
    private final TaskQueue queue = new TaskQueue();

    @Test
    public void tasksRunInOrderOnAnotherThread() throws Exception {
        Thread caller = Thread.currentThread();
        List<Integer> ran = new CopyOnWriteArrayList<Integer>();
        CountDownLatch done = new CountDownLatch(3);
        for (int i = 1; i <= 3; i++) {
            int n = i;
            queue.add(() -> {
                // A task run on the test thread is left out of ran, so the equality below fails
                // unless all three ran elsewhere.
                if (Thread.currentThread() != caller) {
                    ran.add(n);
                }
                done.countDown();
            });
        }
        assertTrue(done.await(5, SECONDS));
        // Exactly 1, 2, 3 shows the tasks ran in add order.
        assertEquals(List.of(1, 2, 3), ran);
    }

    @Test
    public void taskThatThrowsLeavesLaterTasksToANewRunner() throws Exception {
        Semaphore queued = new Semaphore(0);
        CountDownLatch done = new CountDownLatch(1);
        queue.add(() -> {
            // Holds the first task until the second is queued, so the second is still waiting when
            // the first throws and needs a new runner.
            queued.acquireUninterruptibly();
            throw new IllegalStateException("task failed");
        });
        queue.add(done::countDown);
        queued.release();
        assertTrue(done.await(5, SECONDS));
    }
}
