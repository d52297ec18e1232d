package me.gall.verdandi;

/**
 * APIBridge.getApplication loads this from me.gall.verdandi.impl.Application.
 */
public interface IApplication {
    boolean hasPermission(String s);
    boolean isAppInstalled(String s);
    int getVersionCode();
    String getVersionName();
    String getAppId();
    String getPackageName();
}
