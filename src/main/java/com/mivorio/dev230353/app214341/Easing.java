package com.mivorio.dev230353.app214341;

public final class Easing {

	// Cubic ease-out from 0 towards c over duration d
	public static float easeOutCubic (float t, float c, float d) {
		// For example, with t = d/2 and c = 100: (-0.5)³ + 1 = 0.875, which gives 87.5. At t = d
		// the result is exactly c.
		return c * ((t = t / d - 1) * t * t + 1) + 0.0F;
	}
}
