// Part of a small replacement for the Phys2D physics library: the shape of a body.
package net.phys2d.raw.shapes;

import net.phys2d.math.ROVector2f;
import net.phys2d.math.Vector2f;

public interface Shape {

	/** the outline's points for a body at this position, turned by this rotation */
	Vector2f[] getPoints(ROVector2f position, float rotation);
}
