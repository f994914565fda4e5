package net.sourceforge.velrevik.plugin.cfg;

/**
 * Type of maintainer installation or removal script.
 */
public enum ScriptType {

	/**
	 * Preinstallation script, run prior to package installation.
	 */
	PREINST,

	/**
	 * Postinstallation script, run following package installation.
	 */
	POSTINST,

	/**
	 * Preremoval script, run prior to package removal.
	 */
	PRERM,

	/**
	 * Postremoval script, run following package removal.
	 */
	POSTRM;

}
