package net.sourceforge.velrevik.plugin.cfg;

import org.apache.maven.plugins.annotations.Parameter;

/**
 * License of copyrighted files.
 */
public class CopyrightLicenseConfiguration {

	@Parameter(name="name", required=true)
	private String name = null;

	@Parameter(name="text")
	private String text = null;

	/**
	 * Get short name of the license.
	 *
	 * @return
	 * 		Short name of the license.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Set short name of the license.
	 *
	 * @param name
	 * 		Short name of the license.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get full text of the license.
	 *
	 * @return
	 * 		Full text of the license, <code>null</code> if not defined.
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * Set full text of the license.
	 *
	 * @param text
	 * 		Full text of the license.
	 */
	public void setText(String text) {
		this.text = text;
	}

}
