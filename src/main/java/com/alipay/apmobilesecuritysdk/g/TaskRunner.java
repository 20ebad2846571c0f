package com.alipay.apmobilesecuritysdk.g;

import android.os.Process;

final class TaskRunner
    implements Runnable
{

    TaskRunner(b b1)
    {
        owner = b1;
    }

    // Drains the owner's task queue, then hands control back to the owner.
    @Override
    public final void run()
    {
        // A task that throws ends the loop, and any tasks still queued stay queued; the finally
        // block runs either way.
        try
        {
            // Priority 0 is Android's default thread priority, so the thread does not keep a
            // caller's raised or lowered priority.
            Process.setThreadPriority(0);
            while (!owner.c.isEmpty())
            {
                Runnable runnable = (Runnable)owner.c.pollFirst();
                // Null entries are skipped rather than ending the loop.
                if (runnable != null)
                    runnable.run();
            }
        }
        catch (Exception exception) { }
        finally
        {
            b.access$500(owner);
        }
    }

    final b owner;
}
