// Part of a small replacement for the Phys2D physics library: the broad-phase setting a World is made with.
// This World checks every pair of bodies, so the setting changes nothing.
package net.phys2d.raw.strategies;

public class QuadSpaceStrategy {

	public QuadSpaceStrategy(int maxInSpace, int maxLevels) {
	}
}
