// Part of a small replacement for the Phys2D physics library: a circle centred on its body.
package net.phys2d.raw.shapes;

import net.phys2d.math.ROVector2f;
import net.phys2d.math.Vector2f;

public class Circle extends Shape {

	private float radius;

	public Circle(float radius) {
		this.radius = radius;
	}

	public float getRadius() {
		return radius;
	}

	/** the corners of the square around the circle */
	public Vector2f[] getPoints(ROVector2f position, float rotation) {
		float x = position.getX();
		float y = position.getY();
		return new Vector2f[] { new Vector2f(x - radius, y - radius),
				new Vector2f(x + radius, y + radius) };
	}
}
