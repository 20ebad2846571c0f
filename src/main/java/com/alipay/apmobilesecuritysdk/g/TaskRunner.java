package com.alipay.apmobilesecuritysdk.g;

import android.os.Process;

final class TaskRunner
    implements Runnable
{

    TaskRunner(TaskQueue queue)
    {
        owner = queue;
    }

    // Drains the owner's task queue, then hands control back to the owner.
    @Override
    public final void run()
    {
        // A task that throws ends the loop, and any tasks still queued stay queued; the finally
        // block runs either way.
        try
        {
            // The default priority, so the thread does not keep a caller's raised or lowered
            // priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            while (!owner.tasks.isEmpty())
            {
                Runnable runnable = owner.tasks.pollFirst();
                // Null entries are skipped rather than ending the loop.
                if (runnable != null)
                    runnable.run();
            }
        }
        catch (Exception exception) { }
        finally
        {
            TaskQueue.runnerEnded(owner);
        }
    }

    final TaskQueue owner;
}
