package me.gall.skuld.adapter;

/**
 * Receives the outcome of an asynchronous platform call.
 */
public interface AsyncResultCallback<T> {
	void onSuccess(T result);

	void onFailure(String reason);
}
