package me.gall.verdandi;

/**
 * APIBridge.getPayment loads this from me.gall.verdandi.impl.Payment. Nothing in the game calls it, so it
 * declares no methods.
 */
public interface IPayment {
}
