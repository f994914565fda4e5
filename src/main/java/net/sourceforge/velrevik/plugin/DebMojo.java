package net.sourceforge.velrevik.plugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import net.sourceforge.velrevik.control.Architecture;
import net.sourceforge.velrevik.control.BinaryControl;
import net.sourceforge.velrevik.control.PackageName;
import net.sourceforge.velrevik.control.PackageVersion;
import net.sourceforge.velrevik.plugin.cfg.ControlConfiguration;
import net.sourceforge.velrevik.plugin.cfg.CopyrightFilesConfiguration;
import net.sourceforge.velrevik.plugin.cfg.CopyrightLicenseConfiguration;
import net.sourceforge.velrevik.plugin.cfg.DependenciesConfiguration;
import net.sourceforge.velrevik.plugin.cfg.ScriptType;
import net.sourceforge.velrevik.replace.ReplacementException;
import net.sourceforge.velrevik.replace.Replacements;

import org.apache.commons.compress.archivers.ar.ArArchiveEntry;
import org.apache.commons.compress.archivers.ar.ArArchiveOutputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;
import org.apache.maven.settings.Settings;

/**
 * Builds a Debian binary package from the project.
 */
@Mojo(name="deb", defaultPhase=LifecyclePhase.PACKAGE)
public class DebMojo
extends AbstractMojo {

	/**
	 * Group 1 is the variable name: one or more characters up to the first closing brace, so "${}"
	 * is not matched and braces cannot nest; "${1}" matches with name "1".
	 */
	private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

	@Parameter(defaultValue="${project}", readonly=true, required=true)
	private MavenProject project;

	@Parameter(defaultValue="${settings}", readonly=true, required=true)
	private Settings settings;

	@Parameter(defaultValue="${project.build.directory}", required=true)
	private File outputDirectory;

	@Parameter(required=true)
	private ControlConfiguration control;

	/**
	 * When this list is empty the data member is a tar with no entries at all.
	 */
	@Parameter
	private List<CopyrightFilesConfiguration> copyrights = new ArrayList<CopyrightFilesConfiguration>();

	/**
	 * Plugin properties, looked up before all other script variables.
	 */
	@Parameter
	private Map<Object, Object> properties = new HashMap<Object, Object>();

	/**
	 * Each script is looked for here under the lowercased name of a ScriptType constant; absent
	 * files are skipped.
	 */
	@Parameter(defaultValue="${project.basedir}/src/main/deb", required=true)
	private File scriptsDirectory;

	@Override
	public void execute() throws MojoExecutionException, MojoFailureException {
		Replacements replacements;
		BinaryControl binaryControl;
		File targetFile;

		// These checks come before the PackageName, PackageVersion and Architecture constructors,
		// which would throw IllegalArgumentException on null; here the failure is a
		// MojoFailureException naming the field, raised before anything is written. Only null
		// fails, so an empty string passes.
		checkRequired("name", this.control.getName());
		checkRequired("version", this.control.getVersion());
		checkRequired("architecture", this.control.getArchitecture());
		checkRequired("maintainer", this.control.getMaintainer());
		checkRequired("description", this.control.getDescription());

		// The environment and system properties are passed as captured at this call, alongside the
		// plugin properties, project and settings.
		replacements = new ReplacementsMaven(this.properties, this.project, this.settings, System.getenv(),
				System.getProperties());
		binaryControl = new BinaryControl(new PackageName(this.control.getName()),
				new PackageVersion(this.control.getVersion()), new Architecture(this.control.getArchitecture()));
		// For name hello, version 1.0 and architecture all this gives
		// <outputDirectory>/hello_1.0_all.deb.
		targetFile = new TargetFileBuilderImpl().createTargetFile(this.outputDirectory, binaryControl);

		try {
			// Both archives are finished before the directory or the file is touched, so a failed
			// variable lookup or script read leaves no partial package behind.
			byte[] controlTar = this.createControlTar(replacements);
			byte[] dataTar = this.createDataTar();

			// The result of mkdirs is ignored; if the directory can't be made, opening the
			// FileOutputStream throws an IOException, reported below.
			this.outputDirectory.mkdirs();
			try (ArArchiveOutputStream ar = new ArArchiveOutputStream(new FileOutputStream(targetFile))) {
				// The members keep this fixed order, with debian-binary first, as the Debian
				// package format requires.
				addArEntry(ar, "debian-binary", "2.0\n".getBytes(StandardCharsets.UTF_8));
				addArEntry(ar, "control.tar.gz", controlTar);
				addArEntry(ar, "data.tar.gz", dataTar);
			}
		} catch (ReplacementException exc) {
			// The replacement message is passed on unchanged, so it carries the variable name
			// given by the Replacements source.
			throw new MojoExecutionException(exc.getMessage(), exc);
		} catch (IOException exc) {
			throw new MojoExecutionException("Couldn't write Debian package |" + targetFile + "|: "
					+ exc.getMessage(), exc);
		}

		this.getLog().info("Built Debian package |" + targetFile + "|.");
	}

	private byte[] createControlTar(Replacements replacements)
	throws IOException, ReplacementException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		// The tar writes through gzip into the byte buffer; the buffer is only read after the try
		// block closes both streams, because before that the gzip trailer and the tar end blocks
		// are missing.
		try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new GZIPOutputStream(bytes))) {
			// The control file gets mode 0644 and the scripts 0755, so the scripts are executable.
			addTarEntry(tar, "./control", this.createControlText(), 0644);

			for (ScriptType type : ScriptType.values()) {
				// Locale.ROOT keeps lowercasing independent of the default locale; a constant
				// named POSTINST, for example, maps to the file postinst.
				String name = type.name().toLowerCase(Locale.ROOT);
				File script = new File(this.scriptsDirectory, name);

				// isFile is false both for a missing path and for a directory, and either case is
				// skipped without a message.
				if (script.isFile()) {
					String text = new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8);
					addTarEntry(tar, "./" + name, replaceVariables(text, replacements), 0755);
				}
			}
		}

		return bytes.toByteArray();
	}

	private byte[] createDataTar() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new GZIPOutputStream(bytes))) {
			if (!this.copyrights.isEmpty()) {
				String path = ".";

				// The path grows one level per pass, and each level is written as a directory
				// entry (name ending in "/"): ./usr/, ./usr/share/, ./usr/share/doc/, then
				// ./usr/share/doc/hello/ for package hello.
				for (String folder : new String[] {"usr", "share", "doc", this.control.getName()}) {
					path += "/" + folder;
					tar.putArchiveEntry(new TarArchiveEntry(path + "/"));
					tar.closeArchiveEntry();
				}

				addTarEntry(tar, path + "/copyright", this.createCopyrightText(), 0644);
			}
		}

		return bytes.toByteArray();
	}

	/**
	 * Fields are written in this fixed order; appendField drops each null one, so unconfigured
	 * optional fields and absent dependency lists leave no line.
	 */
	private String createControlText() {
		StringBuilder text = new StringBuilder();

		appendField(text, "Package", this.control.getName());
		appendField(text, "Version", this.control.getVersion());
		appendField(text, "Architecture", this.control.getArchitecture());
		appendField(text, "Section", this.control.getSection());
		appendField(text, "Priority", this.control.getPriority());
		appendField(text, "Installed-Size", this.control.getInstalledSize());
		appendField(text, "Depends", join(this.control.getDepends()));
		appendField(text, "Recommends", join(this.control.getRecommends()));
		appendField(text, "Suggests", join(this.control.getSuggests()));
		appendField(text, "Enhances", join(this.control.getEnhances()));
		appendField(text, "Pre-Depends", join(this.control.getPreDepends()));
		appendField(text, "Breaks", join(this.control.getBreaks()));
		appendField(text, "Conflicts", join(this.control.getConflicts()));
		appendField(text, "Provides", join(this.control.getProvides()));
		appendField(text, "Replaces", join(this.control.getReplaces()));
		appendField(text, "Built-Using", join(this.control.getBuiltUsing()));
		appendField(text, "Maintainer", this.control.getMaintainer());
		appendField(text, "Homepage", this.control.getHomepage());
		appendField(text, "Description", this.control.getDescription());

		return text.toString();
	}

	private String createCopyrightText() {
		// Each paragraph below is preceded by a newline, so a blank line separates it from the
		// header and from the previous paragraph.
		StringBuilder text = new StringBuilder("Format: https://www.debian.org/doc/packaging-manuals/copyright-format/1.0/\n");

		for (CopyrightFilesConfiguration copyright : this.copyrights) {
			CopyrightLicenseConfiguration license = copyright.getLicense();
			String licenseValue = null;

			if (license != null) {
				// Without text the value is just the name; with text, name and text become
				// separate lines. "MIT" plus "Free.\n\nNo warranty." becomes "License: MIT\n
				// Free.\n .\n No warranty.\n" after appendField.
				licenseValue = license.getText() == null ? license.getName() : license.getName() + "\n" + license.getText();
			}

			text.append('\n');
			appendField(text, "Files", String.join(" ", copyright.getFiles()));
			appendField(text, "Copyright", copyright.getCopyright());
			appendField(text, "License", licenseValue);
			appendField(text, "Comment", copyright.getComment());
		}

		return text.toString();
	}

	private static void checkRequired(String field, String value) throws MojoFailureException {
		if (value == null) {
			throw new MojoFailureException("Required control field |" + field + "| is not configured.");
		}
	}

	private static String join(DependenciesConfiguration dependencies) {
		// A missing dependency block yields null, so the field is omitted; entries are joined with
		// ", ".
		return dependencies == null ? null : String.join(", ", dependencies.getDependencies());
	}

	/**
	 * Appends a field in Debian's control file format: lines after the first are continued with
	 * one space, and an empty line is written as " .".
	 */
	private static void appendField(StringBuilder text, String field, String value) {
		String[] lines;

		if (value == null) {
			return;
		}

		// Both \n and \r\n split lines. String.split drops trailing empty strings, so a value
		// ending in a newline produces no trailing " ." line.
		lines = value.split("\r?\n");
		text.append(field).append(": ").append(lines[0]).append('\n');
		for (int i = 1; i < lines.length; i++) {
			// "says hello\ngreets\n\non install" splits into four lines and is written as
			// "Description: says hello", " greets", " .", " on install".
			text.append(lines[i].isEmpty() ? " ." : " " + lines[i]).append('\n');
		}
	}

	/**
	 * Replaces each <code>${name}</code> that has a value; one without a value stays as written.
	 */
	private static String replaceVariables(String text, Replacements replacements)
	throws ReplacementException {
		Matcher matcher = VARIABLE.matcher(text);
		StringBuffer result = new StringBuffer();

		while (matcher.find()) {
			// A ReplacementException from the lookup ends the whole build; it is not caught per
			// variable.
			String value = replacements.getValue(matcher.group(1));
			// quoteReplacement makes a "$" or "\" inside a value literal. A variable without a
			// value is replaced by its own matched text, so "${1}" stays "${1}".
			matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
		}
		matcher.appendTail(result);

		return result.toString();
	}

	private static void addTarEntry(TarArchiveOutputStream tar, String name, String text, int mode)
	throws IOException {
		// The entry size must be the UTF-8 byte count, not the character count, and it has to be
		// set before putArchiveEntry writes the header.
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		TarArchiveEntry entry = new TarArchiveEntry(name);

		entry.setMode(mode);
		entry.setSize(data.length);
		tar.putArchiveEntry(entry);
		tar.write(data);
		tar.closeArchiveEntry();
	}

	private static void addArEntry(ArArchiveOutputStream ar, String name, byte[] data) throws IOException {
		// The ar header carries the length up front, taken from the same array that is then
		// written in full.
		ar.putArchiveEntry(new ArArchiveEntry(name, data.length));
		ar.write(data);
		ar.closeArchiveEntry();
	}

}
