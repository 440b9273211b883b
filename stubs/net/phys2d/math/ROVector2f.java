// Part of a small replacement for the Phys2D physics library: a vector that is only read.
package net.phys2d.math;

public interface ROVector2f {

	float getX();

	float getY();
}
