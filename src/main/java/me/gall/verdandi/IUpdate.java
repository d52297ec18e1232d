/*
 * Declares an app update cycle: start, check for, download, install and cancel an update.
 */
package me.gall.verdandi;

public interface IUpdate {
    void installUpdate();
    void cancelUpdate();
    boolean hasUpdate();
    void downloadUpdate();
    void start();
}
