// Part of a small replacement for the Phys2D physics library: a line from (x1, y1) to (x2, y2) about its body.
package net.phys2d.raw.shapes;

import net.phys2d.math.ROVector2f;
import net.phys2d.math.Vector2f;

public class Line extends Shape {

	private float x1, y1, x2, y2;

	public Line(float x1, float y1, float x2, float y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public float getX1() {
		return x1;
	}

	public float getY1() {
		return y1;
	}

	public float getX2() {
		return x2;
	}

	public float getY2() {
		return y2;
	}

	/** this line turned by rotation and moved to position */
	public Line getPositionedLine(ROVector2f position, float rotation) {
		Vector2f[] ends = getPoints(position, rotation);
		return new Line(ends[0].x, ends[0].y, ends[1].x, ends[1].y);
	}

	/** the two ends of the turned line */
	public Vector2f[] getPoints(ROVector2f position, float rotation) {
		return new Vector2f[] { Shape.place(position, rotation, x1, y1), Shape.place(position, rotation, x2, y2) };
	}
}
