package net.sourceforge.velrevik.plugin.cfg;

import java.util.ArrayList;
import java.util.List;

import org.apache.maven.plugins.annotations.Parameter;

public class CopyrightFilesConfiguration {

	/**
	 * Never null. Both the setter and the getter copy the list, so outside lists never share state
	 * with this field.
	 */
	@Parameter(name="files", required=true)
	private List<String> files = new ArrayList<String>();

	@Parameter(name="copyright")
	private String copyright = null;

	/**
	 * Null when no license is configured.
	 */
	@Parameter(name="license")
	private CopyrightLicenseConfiguration license = null;

	@Parameter(name="comment")
	private String comment = null;

	/**
	 * Get file patterns whose matching files belong to defined copyright.
	 *
	 * @return
	 * 		Copy of the file patterns whose matching files belong to defined copyright.
	 */
	public List<String> getFiles() {
		// Callers may modify the returned list without changing this configuration.
		return new ArrayList<String>(this.files);
	}

	/**
	 * Set file patterns whose matching files belong to defined copyright.
	 *
	 * @param files
	 * 		File patterns whose matching files belong to defined copyright;
	 * 		<code>null</code> sets an empty list.
	 */
	public void setFiles(List<String> files) {
		// Null becomes an empty list, so getFiles never returns null.
		if (files == null) {
			this.files = new ArrayList<String>();
		} else {
			// Copied, so later changes to the caller's list are not seen here.
			this.files = new ArrayList<String>(files);
		}
	}

	/**
	 * Copyright information of packaged software.
	 *
	 * @return
	 * 		copyright information of packaged software.
	 */
	public String getCopyright() {
		return this.copyright;
	}

	/**
	 * Set copyright information of packaged software.
	 *
	 * @param copyright
	 * 		Copyright information of packaged software.
	 */
	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	/**
	 * Get software license information.
	 *
	 * @return
	 * 		Software license information, <code>null</code> if not defined.
	 */
	public CopyrightLicenseConfiguration getLicense() {
		return this.license;
	}

	/**
	 * Set software license information.
	 *
	 * @param license
	 * 		Software license information.
	 */
	public void setLicense(CopyrightLicenseConfiguration license) {
		this.license = license;
	}

	/**
	 * Get comment information.<br>
	 *<br>
	 * This field may be used to explain issues like embedded or copied source material
	 * but is not mandatory.
	 *
	 * @return
	 * 		Comment about defined copyright information.
	 */
	public String getComment() {
		return this.comment;
	}

	/**
	 * Set comment information.
	 *
	 * @param comment
	 * 		Comment about defined copyright information.
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

}
