package com.engine.core.ui;

/**
 * Listener type for me.gall.verdandi.IDevice.registerListener. Only the type is used.
 */
public interface DeviceListener {
}
