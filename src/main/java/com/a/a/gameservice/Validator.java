/*
 * Declares a hash check that takes a boxed Boolean state, and a readiness query.
 */
package com.a.a.gameservice;

public interface Validator {
	boolean verify(String hash, Boolean state);

	boolean isReady();
}
