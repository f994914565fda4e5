/*
 * Tests DebMojo end to end without Maven: configure sets the goal's private fields through
 * reflection, then each test runs execute in a temporary folder. buildsDebianPackage unpacks the
 * resulting ar file and its two gzip-compressed tar members into ordered maps and compares their
 * exact bytes and text. The second test removes a required field and checks both the failure and
 * that the output folder stays empty.
 */
package net.sourceforge.velrevik.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import net.sourceforge.velrevik.plugin.cfg.ControlConfiguration;
import net.sourceforge.velrevik.plugin.cfg.CopyrightFilesConfiguration;
import net.sourceforge.velrevik.plugin.cfg.CopyrightLicenseConfiguration;
import net.sourceforge.velrevik.plugin.cfg.DependenciesConfiguration;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ar.ArArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.io.IOUtils;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.project.MavenProject;
import org.apache.maven.settings.Settings;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DebMojoTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final DebMojo mojo = new DebMojo();

	private final ControlConfiguration control = new ControlConfiguration();

	private File output;

	/**
	 * Configures the goal as Maven does, by setting its fields.
	 */
	@Before
	public void configure() throws Exception {
		MavenProject project = new MavenProject();
		Settings settings = new Settings();
		DependenciesConfiguration depends = new DependenciesConfiguration();
		CopyrightLicenseConfiguration license = new CopyrightLicenseConfiguration();
		CopyrightFilesConfiguration copyright = new CopyrightFilesConfiguration();
		// Scripts live in their own temporary folder, so only the postinst written below is found.
		File scripts = this.folder.newFolder("deb");

		project.setArtifactId("hello");
		settings.setLocalRepository("/repo");
		this.control.setName("hello");
		this.control.setVersion("1.0");
		this.control.setArchitecture("all");
		// The second entry keeps its "|" alternative verbatim, since the mojo only joins the
		// entries with ", ".
		depends.setDependencies(Arrays.asList("libc6", "java8-runtime | default-jre"));
		this.control.setDepends(depends);
		this.control.setMaintainer("Jane <jane@example.org>");
		// The empty third line exercises the " ." continuation form in the control text.
		this.control.setDescription("says hello\ngreets\n\non install");
		license.setName("MIT");
		license.setText("Free.\n\nNo warranty.");
		copyright.setFiles(Arrays.asList("*", "doc/*"));
		copyright.setLicense(license);
		// The four variables come from plugin properties, the project, the settings, and one name
		// with no value at all, which must be left as written.
		Files.write(new File(scripts, "postinst").toPath(),
				"echo ${greeting} ${project.artifactId} ${settings.localRepository} ${1}\n".getBytes(StandardCharsets.UTF_8));
		this.output = this.folder.newFolder("target");

		this.set("project", project);
		this.set("settings", settings);
		this.set("outputDirectory", this.output);
		this.set("control", this.control);
		this.set("copyrights", Collections.singletonList(copyright));
		// Plugin properties map greeting to Hi, the first value looked up for ${greeting}.
		this.set("properties", Collections.singletonMap("greeting", "Hi"));
		this.set("scriptsDirectory", scripts);
	}

	@Test
	public void buildsDebianPackage() throws Exception {
		Map<String, byte[]> members;
		Map<String, byte[]> controlTar;

		this.mojo.execute();

		try (ArArchiveInputStream ar = new ArArchiveInputStream(new FileInputStream(new File(this.output, "hello_1.0_all.deb")))) {
			members = read(ar);
		}
		// read keeps archive order in a LinkedHashMap, so this asserts the member order, not just
		// which members exist.
		assertEquals(Arrays.asList("debian-binary", "control.tar.gz", "data.tar.gz"), Arrays.asList(members.keySet().toArray()));
		assertArrayEquals("2.0\n".getBytes(StandardCharsets.UTF_8), members.get("debian-binary"));

		controlTar = readTarGz(members.get("control.tar.gz"));
		// Only the fields configured in configure appear; Section, Priority and the other unset
		// fields produce no lines.
		assertEquals("Package: hello\nVersion: 1.0\nArchitecture: all\nDepends: libc6, java8-runtime | default-jre\n"
				+ "Maintainer: Jane <jane@example.org>\nDescription: says hello\n greets\n .\n on install\n",
				text(controlTar.get("./control")));
		// ${1} has no value in any source, so it survives unchanged while the other three are
		// replaced.
		assertEquals("echo Hi hello /repo ${1}\n", text(controlTar.get("./postinst")));

		assertEquals("Format: https://www.debian.org/doc/packaging-manuals/copyright-format/1.0/\n\n"
				+ "Files: * doc/*\nLicense: MIT\n Free.\n .\n No warranty.\n",
				text(readTarGz(members.get("data.tar.gz")).get("./usr/share/doc/hello/copyright")));
	}

	@Test
	public void failsOnMissingRequiredFieldBeforeWriting() {
		// Maintainer is checked after name, version and architecture, all of which are set here,
		// so its message is the one expected.
		this.control.setMaintainer(null);

		try {
			this.mojo.execute();
			fail();
		} catch (Exception e) {
			assertEquals(MojoFailureException.class, e.getClass());
			assertEquals("Required control field |maintainer| is not configured.", e.getMessage());
		}
		// The output folder must still be empty, proving the check ran before any file was
		// created.
		assertEquals(0, this.output.list().length);
	}

	private void set(String name, Object value) throws Exception {
		// getDeclaredField finds only fields declared on DebMojo itself, which is where all the
		// injected fields live.
		Field field = DebMojo.class.getDeclaredField(name);

		field.setAccessible(true);
		field.set(this.mojo, value);
	}

	private static Map<String, byte[]> readTarGz(byte[] data) throws IOException {
		try (TarArchiveInputStream tar = new TarArchiveInputStream(new GZIPInputStream(new ByteArrayInputStream(data)))) {
			return read(tar);
		}
	}

	private static Map<String, byte[]> read(ArchiveInputStream<?> archive) throws IOException {
		Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();

		for (ArchiveEntry entry = archive.getNextEntry(); entry != null; entry = archive.getNextEntry()) {
			// IOUtils.toByteArray reads the current entry up to its end, since the archive stream
			// reports end of data at each entry boundary; an entry with a repeated name would
			// overwrite the earlier one.
			entries.put(entry.getName(), IOUtils.toByteArray(archive));
		}
		return entries;
	}

	private static String text(byte[] data) {
		return new String(data, StandardCharsets.UTF_8);
	}

}
