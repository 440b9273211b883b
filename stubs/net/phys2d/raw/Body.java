// Part of a small replacement for the Phys2D physics library: a body with a shape, a mass, a position and a rotation.
package net.phys2d.raw;

import net.phys2d.math.ROVector2f;
import net.phys2d.math.Vector2f;
import net.phys2d.raw.shapes.Shape;

public class Body {

	private String name;
	private Shape shape;
	private float mass;
	private Vector2f position = new Vector2f(0, 0);
	private Vector2f lastPosition = new Vector2f(0, 0);
	private Vector2f velocity = new Vector2f(0, 0);
	private Vector2f force = new Vector2f(0, 0);
	private float rotation;
	private float angularVelocity;
	private float damping;
	private boolean gravityEffected = true;
	private boolean rotatable = true;
	private boolean moveable = true;

	public Body(String name, Shape shape, float mass) {
		this.name = name;
		this.shape = shape;
		this.mass = mass;
	}

	public String getName() {
		return name;
	}

	public Shape getShape() {
		return shape;
	}

	public ROVector2f getPosition() {
		return position;
	}

	/** where the body was before the last step */
	public ROVector2f getLastPosition() {
		return lastPosition;
	}

	public void setPosition(float x, float y) {
		position = new Vector2f(x, y);
	}

	public float getRotation() {
		return rotation;
	}

	public void adjustRotation(float delta) {
		rotation += delta;
	}

	public void adjustAngularVelocity(float delta) {
		angularVelocity += delta;
	}

	/** a force that acts through the next step */
	public void addForce(Vector2f f) {
		force.x += f.x;
		force.y += f.y;
	}

	public void setGravityEffected(boolean gravityEffected) {
		this.gravityEffected = gravityEffected;
	}

	public void setRotatable(boolean rotatable) {
		this.rotatable = rotatable;
	}

	public void setMoveable(boolean moveable) {
		this.moveable = moveable;
	}

	/** contacts are not resolved here: the game ends a flight at the first touch, so friction plays no part */
	public void setFriction(float friction) {
	}

	/** the share of its speed the body loses each second */
	public void setDamping(float damping) {
		this.damping = damping;
	}

	/** advances the body by dt seconds */
	void step(Vector2f gravity, float dt) {
		lastPosition = new Vector2f(position.x, position.y);
		if (moveable) {
			if (gravityEffected) {
				velocity.x += gravity.x * dt;
				velocity.y += gravity.y * dt;
			}
			velocity.x = (velocity.x + force.x / mass * dt) * (1 - damping * dt);
			velocity.y = (velocity.y + force.y / mass * dt) * (1 - damping * dt);
			position = new Vector2f(position.x + velocity.x * dt, position.y + velocity.y * dt);
			if (rotatable) {
				rotation += angularVelocity * dt;
			}
		}
		force = new Vector2f(0, 0);
	}

	/** whether the boxes around the two bodies overlap */
	boolean touches(Body other) {
		float[] a = bounds();
		float[] b = other.bounds();
		// Only bounding boxes are compared in this stub; Phys2D itself tests the shapes' own
		// outlines.
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	private float[] bounds() {
		Vector2f[] points = shape.getPoints(position, rotation);
		float[] box = { points[0].x, points[0].y, points[0].x, points[0].y };
		for (int i = 1; i < points.length; i++) {
			box[0] = Math.min(box[0], points[i].x);
			box[1] = Math.min(box[1], points[i].y);
			box[2] = Math.max(box[2], points[i].x);
			box[3] = Math.max(box[3], points[i].y);
		}
		return box;
	}
}
