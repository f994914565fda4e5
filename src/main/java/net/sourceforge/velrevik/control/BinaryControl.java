package net.sourceforge.velrevik.control;

/**
 * Control data of a Debian binary package.
 */
public class BinaryControl {

	private final PackageName name;

	private final PackageVersion version;

	private final Architecture architecture;

	/**
	 * Create new BinaryControl.
	 *
	 * @param name
	 * 		Package name.
	 *
	 * @param version
	 * 		Package version.
	 *
	 * @param architecture
	 * 		Package architecture information.
	 */
	public BinaryControl(PackageName name, PackageVersion version, Architecture architecture) {
		super();

		if (name == null) {
			throw new IllegalArgumentException("Argument name is null.");
		}

		if (version == null) {
			throw new IllegalArgumentException("Argument version is null.");
		}

		if (architecture == null) {
			throw new IllegalArgumentException("Argument architecture is null.");
		}

		this.name         = name;
		this.version      = version;
		this.architecture = architecture;
	}

	/**
	 * Get package name.
	 *
	 * @return
	 * 		Package name.
	 */
	public PackageName getName() {
		return this.name;
	}

	/**
	 * Get package version.
	 *
	 * @return
	 * 		Package version.
	 */
	public PackageVersion getVersion() {
		return this.version;
	}

	/**
	 * Get package architecture information.
	 *
	 * @return
	 * 		Package architecture information.
	 */
	public Architecture getArchitecture() {
		return this.architecture;
	}

}
