package me.gall.game;

/**
 * Clean-up hook of a BackgroundTask. The TaskRunner calls it only when the task failed, never after
 * a successful execute. The result is not read.
 */
public interface TaskCallback {
    boolean complete();
}
