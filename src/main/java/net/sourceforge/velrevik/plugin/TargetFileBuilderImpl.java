/*
 * Builds the package file path from a directory and the package's name, version and architecture,
 * joined by underscores with a .deb suffix. The BinaryControl overload unpacks its three parts and
 * delegates to the second overload.
 */
package net.sourceforge.velrevik.plugin;

import java.io.File;

import net.sourceforge.velrevik.control.Architecture;
import net.sourceforge.velrevik.control.BinaryControl;
import net.sourceforge.velrevik.control.PackageName;
import net.sourceforge.velrevik.control.PackageVersion;

/**
 * Names the Debian package file <code>&lt;name&gt;_&lt;version&gt;_&lt;architecture&gt;.deb</code>.
 */
public class TargetFileBuilderImpl
implements TargetFileBuilder {

	@Override
	public File createTargetFile(File targetDirectory, BinaryControl control) {
		return this.createTargetFile(targetDirectory, control.getName(), control.getVersion(),
				control.getArchitecture());
	}

	@Override
	public File createTargetFile(File targetDirectory, PackageName name,
	PackageVersion version, Architecture architecture) {
		// The concatenation relies on each wrapper's toString returning its raw text, so "hello",
		// "1.0" and "all" give hello_1.0_all.deb.
		return new File(targetDirectory, name + "_" + version + "_" + architecture + ".deb");
	}

}
