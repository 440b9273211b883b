// Part of a small replacement for the Phys2D physics library: the world the bodies move in, one fixed step at a time.
package net.phys2d.raw;

import java.util.Vector;

import net.phys2d.math.Vector2f;
import net.phys2d.raw.strategies.QuadSpaceStrategy;

public class World {

	/** the length of one step, in seconds */
	private static final float STEP = 0.01f;

	private Vector2f gravity;
	private Vector bodies = new Vector();
	private Vector listeners = new Vector();

	public World(Vector2f gravity, int iterations, QuadSpaceStrategy strategy) {
		this.gravity = gravity;
	}

	public void add(Body body) {
		bodies.addElement(body);
	}

	public void remove(Body body) {
		bodies.removeElement(body);
	}

	public void addListener(CollisionListener listener) {
		listeners.addElement(listener);
	}

	/** moves every body one step on, then tells the listeners of each pair that touches */
	public void step() {
		Body[] now = new Body[bodies.size()];
		bodies.copyInto(now);
		for (int i = 0; i < now.length; i++) {
			now[i].step(gravity, STEP);
		}
		for (int i = 0; i < now.length; i++) {
			for (int j = i + 1; j < now.length; j++) {
				// a listener may have removed either body
				if (bodies.contains(now[i]) && bodies.contains(now[j]) && now[i].touches(now[j])) {
					CollisionEvent event = new CollisionEvent(now[i], now[j]);
					for (int k = 0; k < listeners.size(); k++) {
						((CollisionListener) listeners.elementAt(k)).collisionOccured(event);
					}
				}
			}
		}
	}
}
