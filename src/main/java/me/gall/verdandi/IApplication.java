/*
 * Declares queries on the running app: permissions, other installed packages, and its own version
 * and ids.
 */
package me.gall.verdandi;

public interface IApplication {
    boolean hasPermission(String permission);
    boolean isAppInstalled(String packageName);
    int getVersionCode();
    String getVersionName();
    String getAppId();
    String getPackageName();
}
