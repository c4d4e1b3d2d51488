/*
 * Gathers static math helpers: FANGLE angle rounding and arithmetic, bit counting and power
 * calculations on 32-bit ints, and linear interpolation between arrays. Add, Sub and Mul each come
 * in two forms, one returning a FANGLE and one taking an output FANGLE pRetFA as its first
 * argument.
 */
package gameSystem.gpu;

import gameSystem.include.systemtype;

public class calc {
	public static void RoundAngleElement(Float dRadius) {}
	public static void RoundAngleElement2(Float dRadius) {}
	public static void RoundAngle(systemtype.FANGLE r) {}
	public static void RoundAngle2(systemtype.FANGLE r) {}
	public static systemtype.FANGLE AddFangle(systemtype.FANGLE lhs, systemtype.FANGLE rhs ) { return null; }
	public static systemtype.FANGLE SubFangle(systemtype.FANGLE lhs, systemtype.FANGLE rhs ) { return null; }
	public static systemtype.FANGLE MulFangle(systemtype.FANGLE lhs, float fRHS ) { return null; }
	public static void AddFangle(systemtype.FANGLE pRetFA, systemtype.FANGLE lhs, systemtype.FANGLE rhs ) {}
	public static void SubFangle(systemtype.FANGLE pRetFA, systemtype.FANGLE lhs, systemtype.FANGLE rhs ) {}
	public static void MulFangle(systemtype.FANGLE pRetFA, systemtype.FANGLE lhs, float fRHS ) {}
	public static int BitLen32(int dwInputNumber) { return 0; }
	public static int CountAssertBit(int dwInputNumber) { return 0; }
	public static int CalcPow32(int dwIntNumber) { return 0; }
	/**
	 * Package-private, so only gameSystem.gpu can call it; int and float arrays get separate
	 * overloads.
	 */
	static int[] CalcLinearInterpolate(int aValMin[], int aValMax[], float fRate) { return null; }
	static float[] CalcLinearInterpolate(float aValMin[], float aValMax[], float fRate) { return null; }
}
