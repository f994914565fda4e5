package net.sourceforge.velrevik.replace;

/**
 * Source of values for variables that are replaced in text.
 */
public interface Replacements {

	/**
	 * Get value for variable.
	 *
	 * @param name
	 * 		Variable name to query.
	 *
	 * @return
	 * 		Value of variable or <code>null</code> if variable with specified name is not found.
	 *
	 * @throws ReplacementException
	 * 		If can't determine value for specified variable.
	 */
	public String getValue(String name) throws ReplacementException;

}
