package net.sourceforge.velrevik.control;

/**
 * Name of Debian package, kept as configured.
 */
public class PackageName {

	private final String name;

	/**
	 * Create new PackageName.
	 *
	 * @param name
	 * 		Name of Debian package.
	 */
	public PackageName(String name) {
		super();

		if (name == null) {
			throw new IllegalArgumentException("Argument name is null.");
		}

		this.name = name;
	}

	/**
	 * Get text of the name.
	 *
	 * @return
	 * 		Name of Debian package.
	 */
	@Override
	public String toString() {
		return this.name;
	}

}
