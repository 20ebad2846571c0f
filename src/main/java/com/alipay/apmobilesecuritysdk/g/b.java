package com.alipay.apmobilesecuritysdk.g;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class b
{

    public final void a(Runnable runnable)
    {
        c.addLast(runnable);
        b();
    }

    private synchronized void b()
    {
        if (!d && !c.isEmpty())
        {
            d = true;
            new Thread(new TaskRunner(this)).start();
        }
    }

    // A runner has ended: tasks queued meanwhile, or left by a task that threw, get a new one.
    static void access$500(b b1)
    {
        synchronized (b1)
        {
            b1.d = false;
            b1.b();
        }
    }

    final ConcurrentLinkedDeque<Runnable> c = new ConcurrentLinkedDeque<Runnable>();
    private boolean d;
}
