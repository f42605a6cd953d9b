/*
 * Stand-in for an in-app purchase, part of the billing stand-in (see IabHelper).
 */
package com.galvivik.memory.forkids.inapp;

public class Purchase {

	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
