package net.sourceforge.velrevik.control;

/**
 * Architecture of Debian package, kept as configured.
 */
public class Architecture {

	private final String architecture;

	/**
	 * Create new Architecture.
	 *
	 * @param architecture
	 * 		Architecture of Debian package.
	 */
	public Architecture(String architecture) {
		super();

		if (architecture == null) {
			throw new IllegalArgumentException("Argument architecture is null.");
		}

		this.architecture = architecture;
	}

	/**
	 * Get text of the architecture.
	 *
	 * @return
	 * 		Architecture of Debian package.
	 */
	@Override
	public String toString() {
		return this.architecture;
	}

}
