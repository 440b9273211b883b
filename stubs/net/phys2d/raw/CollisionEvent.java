// Part of a small replacement for the Phys2D physics library: two bodies that touch, the one added first as A.
package net.phys2d.raw;

public class CollisionEvent {

	private Body bodyA;
	private Body bodyB;

	public CollisionEvent(Body bodyA, Body bodyB) {
		this.bodyA = bodyA;
		this.bodyB = bodyB;
	}

	public Body getBodyA() {
		return bodyA;
	}

	public Body getBodyB() {
		return bodyB;
	}
}
