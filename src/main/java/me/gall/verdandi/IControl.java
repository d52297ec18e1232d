package me.gall.verdandi;

/**
 * APIBridge.getControl loads this from me.gall.verdandi.impl.Control. Nothing in the game calls it, so it
 * declares no methods.
 */
public interface IControl {
}
