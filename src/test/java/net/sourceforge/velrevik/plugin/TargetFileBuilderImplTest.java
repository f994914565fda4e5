/*
 * Checks that a package hello, version 1.0, architecture all is named hello_1.0_all.deb inside the
 * given directory.
 */
package net.sourceforge.velrevik.plugin;

import static org.junit.Assert.assertEquals;

import java.io.File;

import net.sourceforge.velrevik.control.Architecture;
import net.sourceforge.velrevik.control.BinaryControl;
import net.sourceforge.velrevik.control.PackageName;
import net.sourceforge.velrevik.control.PackageVersion;

import org.junit.Test;

public class TargetFileBuilderImplTest {

	@Test
	public void namesDebianPackageFile() {
		BinaryControl control = new BinaryControl(new PackageName("hello"), new PackageVersion("1.0"),
				new Architecture("all"));

		assertEquals(new File("target", "hello_1.0_all.deb"),
				new TargetFileBuilderImpl().createTargetFile(new File("target"), control));
	}

}
