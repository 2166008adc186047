// Stand-in for the Supersonic ad SDK's placement.
package com.supersonic.mediationsdk.model;

public class Placement {

	String placementName;

	public Placement(String placementName) { this.placementName = placementName; }

	public String getPlacementName() { return placementName; }
}
