// Part of a small replacement for the Phys2D physics library: the shape of a body.
package net.phys2d.raw.shapes;

import net.phys2d.math.ROVector2f;
import net.phys2d.math.Vector2f;

public abstract class Shape {

	/** the outline's points for a body at this position, turned by this rotation */
	public abstract Vector2f[] getPoints(ROVector2f position, float rotation);

	/** the outline's point (x, y) for a body at this position, turned by this rotation */
	static Vector2f place(ROVector2f position, float rotation, float x, float y) {
		float cos = (float) Math.cos(rotation);
		float sin = (float) Math.sin(rotation);
		return new Vector2f(position.getX() + x * cos - y * sin, position.getY() + x * sin + y * cos);
	}
}
