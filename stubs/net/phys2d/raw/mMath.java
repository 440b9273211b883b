// Part of a small replacement for the Phys2D physics library: the maths CLDC lacks, handed on to java.lang.Math.
package net.phys2d.raw;

public class mMath {

	public static double atan(double a) {
		return Math.atan(a);
	}
}
