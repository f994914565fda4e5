package net.sourceforge.velrevik.plugin;

import java.io.File;

import net.sourceforge.velrevik.control.Architecture;
import net.sourceforge.velrevik.control.BinaryControl;
import net.sourceforge.velrevik.control.PackageName;
import net.sourceforge.velrevik.control.PackageVersion;

/**
 * Interface for objects that can construct target file name for Debian package.
 */
public interface TargetFileBuilder {

	/**
	 * Construct target file name for Debian package.
	 *
	 * @param targetDirectory
	 * 		Directory of the target file.
	 *
	 * @param control
	 * 		Binary package control data.
	 *
	 * @return
	 * 		Target file name for Debian package.
	 */
	public File createTargetFile(File targetDirectory, BinaryControl control);

	/**
	 * Construct target file name for Debian package.
	 *
	 * @param targetDirectory
	 * 		Directory of the target file.
	 *
	 * @param name
	 * 		Package name.
	 *
	 * @param version
	 * 		Package version.
	 *
	 * @param architecture
	 * 		Package architecture information.
	 *
	 * @return
	 * 		Target file name for Debian package.
	 */
	public File createTargetFile(File targetDirectory, PackageName name,
	PackageVersion version, Architecture architecture);

}
