package me.gall.verdandi;

/**
 * APIBridge.getLogger loads this from me.gall.verdandi.impl.Logger. Nothing in the game calls it, so it
 * declares no methods.
 */
public interface ILogger {
}
