// Part of a small replacement for the Phys2D physics library: a box centred on its body.
package net.phys2d.raw.shapes;

import net.phys2d.math.ROVector2f;
import net.phys2d.math.Vector2f;

public class Box extends Shape {

	private float width;
	private float height;

	public Box(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** the four corners of the turned box */
	public Vector2f[] getPoints(ROVector2f position, float rotation) {
		float[][] corners = { { -1, -1 }, { 1, -1 }, { 1, 1 }, { -1, 1 } };
		Vector2f[] points = new Vector2f[4];
		for (int i = 0; i < 4; i++) {
			points[i] = Shape.place(position, rotation, corners[i][0] * width / 2, corners[i][1] * height / 2);
		}
		return points;
	}
}
