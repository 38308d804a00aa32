/*
 * Tests whether the bit with value 8 is set in flags.
 */
package com.mivorio.dev648448.app709240;

public final class FlagUtils {
	public static boolean hasFlag8(int flags) {
		return (flags & 8) != 0;
	}
}
