// Part of a small replacement for the Phys2D physics library: told of each pair of bodies that touch.
package net.phys2d.raw;

public interface CollisionListener {

	void collisionOccured(CollisionEvent event);
}
