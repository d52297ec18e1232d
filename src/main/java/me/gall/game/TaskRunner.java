package me.gall.game;

import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs queued tasks one at a time, in submission order, on one worker thread. A task that throws
 * gets its callback's reset() and message 118 (text 6279) on its owner.
 */
public class TaskRunner implements Runnable {
    /** Held while a task runs and while the game loop ticks, so a task's widget changes fall between ticks. */
    final ReentrantLock lock = new ReentrantLock();
    private final LinkedList queue = new LinkedList();
    private Thread worker;
    private boolean busy;

    /**
     * Queues the task; it runs later on the worker thread.
     */
    public synchronized void submit(WidgetTask task) {
        queue.addLast(task);
        if (worker == null) {
            worker = new Thread(this, "TaskRunner");
            worker.setDaemon(true);
            worker.start();
        }
        notifyAll();
    }

    /**
     * Blocks until the queue is empty and no task is running.
     */
    public synchronized void awaitIdle() {
        try {
            while (busy || !queue.isEmpty()) {
                wait();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void run() {
        while (true) {
            WidgetTask task;
            synchronized (this) {
                while (queue.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                task = (WidgetTask) queue.removeFirst();
                busy = true;
            }
            lock.lock();
            try {
                runTask(task);
            } finally {
                lock.unlock();
                synchronized (this) {
                    busy = false;
                    notifyAll();
                }
            }
        }
    }

    private static void runTask(WidgetTask task) {
        try {
            task.execute();
        } catch (Throwable e) {
            e.printStackTrace();
            if (task.callback != null) {
                task.callback.reset();
            }
            if (task.owner != null) {
                task.owner.setScreen(118, 6279);
                task.owner.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
            }
        }
    }
}
