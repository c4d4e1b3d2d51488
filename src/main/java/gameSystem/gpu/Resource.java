/*
 * Declares a use and release counting scheme: use calls inc and returns 0, and release returns
 * whatever dec gives. In this class every hook does nothing or returns 0, and none touches the
 * public counter field.
 */
package gameSystem.gpu;

public class Resource {

	//---------------------------------
	// ##### constructor / destructor

	public Resource(Resource r) {}

	protected Resource() {
	}

	protected void allocResource() {}
	protected void freeResource() {}

	public void store(int c) {
	}

	public void inc() {
	}

	public int dec() {
		return 0;
	}

	public int load() {
		return 0;
	}

	//---------------------------------
	public int use() {
		inc();
		return 0;
	}

	public int release() {
		int c = dec();
		return c;
	}

	public int counter;

}
