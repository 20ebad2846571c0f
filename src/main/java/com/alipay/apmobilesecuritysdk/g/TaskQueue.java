/*
 * Runs added Runnables on a background thread, with at most one runner at a time. add appends to
 * the deque and starts a runner only when none is flagged running, and runnerEnded clears that
 * flag and starts another runner if tasks remain.
 */
package com.alipay.apmobilesecuritysdk.g;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class TaskQueue
{

    public final void add(Runnable runnable)
    {
        tasks.addLast(runnable);
        startRunner();
    }

    private synchronized void startRunner()
    {
        // The running flag is guarded by this monitor, so a runner is never started twice.
        if (!running && !tasks.isEmpty())
        {
            running = true;
            new Thread(new TaskRunner(this)).start();
        }
    }

    // A runner has ended: tasks queued meanwhile, or left by a task that threw, get a new one.
    static void runnerEnded(TaskQueue queue)
    {
        synchronized (queue)
        {
            queue.running = false;
            queue.startRunner();
        }
    }

    final ConcurrentLinkedDeque<Runnable> tasks = new ConcurrentLinkedDeque<Runnable>();
    private boolean running;
}
