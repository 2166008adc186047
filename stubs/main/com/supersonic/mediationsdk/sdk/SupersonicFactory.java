// Stand-in for the Supersonic ad SDK's factory.
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory {

	public static Supersonic getInstance() { return new Supersonic(); }
}
