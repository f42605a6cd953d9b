/*
 * Stand-in for Google Mobile Ads' AdRequest, which can't be had here: a request that is sent
 * nowhere.
 */
package com.google.android.gms.ads;

import java.util.Date;

public class AdRequest {

	public static class Builder {

		public Builder setBirthday(Date birthday) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
