package net.sourceforge.velrevik.control;

/**
 * Version of Debian package, kept as configured.
 */
public class PackageVersion {

	private final String version;

	/**
	 * Create new PackageVersion.
	 *
	 * @param version
	 * 		Version of Debian package.
	 */
	public PackageVersion(String version) {
		super();

		if (version == null) {
			throw new IllegalArgumentException("Argument version is null.");
		}

		this.version = version;
	}

	/**
	 * Get text of the version.
	 *
	 * @return
	 * 		Version of Debian package.
	 */
	@Override
	public String toString() {
		return this.version;
	}

}
