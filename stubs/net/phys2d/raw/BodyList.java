// Part of a small replacement for the Phys2D physics library: a list of bodies.
package net.phys2d.raw;

import java.util.Vector;

public class BodyList {

	private Vector bodies = new Vector();

	public void add(Body body) {
		bodies.addElement(body);
	}

	public Body get(int i) {
		return (Body) bodies.elementAt(i);
	}

	public int size() {
		return bodies.size();
	}

	public void clear() {
		bodies.removeAllElements();
	}
}
