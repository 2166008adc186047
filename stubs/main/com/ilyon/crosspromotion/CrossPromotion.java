// Stand-in for the maker's cross-promotion library: does nothing.
package com.ilyon.crosspromotion;

public class CrossPromotion {

	public static void nativeOpened() {}
}
