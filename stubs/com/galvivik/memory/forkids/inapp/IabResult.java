/*
 * Stand-in for the in-app billing result, part of the billing stand-in (see IabHelper).
 */
package com.galvivik.memory.forkids.inapp;

public class IabResult {

	private final boolean success;
	private final String message;

	IabResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}

	@Override
	public String toString() {
		return "IabResult: " + message;
	}
}
