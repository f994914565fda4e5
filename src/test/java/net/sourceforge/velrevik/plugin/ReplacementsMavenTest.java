/*
 * Tests the lookup order of ReplacementsMaven and how it reads the project, settings and
 * environment. Each test mutates the shared maps and project after the replacements object was
 * built, and the lookups see those changes.
 */
package net.sourceforge.velrevik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sourceforge.velrevik.replace.ReplacementException;

import org.apache.maven.project.MavenProject;
import org.apache.maven.settings.Settings;
import org.junit.Test;

public class ReplacementsMavenTest {

	/**
	 * Not public, like the settings object that Maven hands to a plugin.
	 */
	static class HiddenSettings extends Settings {

		private static final long serialVersionUID = 1L;

		/**
		 * Returns a fixed path, so readsProjectSettingsAndEnvironment can expect "/repo" from this
		 * non-public subclass.
		 */
		@Override
		public String getLocalRepository() {
			return "/repo";
		}

	}

	private final Map<Object, Object> pluginProperties = new HashMap<Object, Object>();

	private final MavenProject project = new MavenProject();

	private final Map<String, String> environment = new HashMap<String, String>();

	private final Properties systemProperties = new Properties();

	private final ReplacementsMaven replacements = new ReplacementsMaven(this.pluginProperties, this.project,
			new HiddenSettings(), this.environment, this.systemProperties);

	@Test
	public void looksUpPluginThenProjectPropertiesThenVariablesThenSystemProperties() throws Exception {
		this.project.setArtifactId("hello");
		this.systemProperties.put("a", "system");
		this.systemProperties.put("env.b", "system");
		this.project.getProperties().put("a", "project");
		this.project.getProperties().put("project.artifactId", "project");
		this.pluginProperties.put("a", "plugin");

		// "a" exists in plugin, project and system properties; the plugin value wins.
		assertEquals("plugin", this.replacements.getValue("a"));
		// A project property named "project.artifactId" takes precedence over the project's own
		// artifactId.
		assertEquals("project", this.replacements.getValue("project.artifactId"));
		this.project.getProperties().clear();
		// With project properties cleared, the same name falls through to the project object and
		// gives its artifactId.
		assertEquals("hello", this.replacements.getValue("project.artifactId"));
		this.pluginProperties.clear();
		assertEquals("system", this.replacements.getValue("a"));
		// The system property "env.b" exists, but an env. name still yields null, so such names do
		// not fall back to system properties.
		assertNull(this.replacements.getValue("env.b"));
		assertNull(this.replacements.getValue("unknown"));
	}

	@Test
	public void readsProjectSettingsAndEnvironment() throws Exception {
		this.environment.put("HOME", "/home/me");

		// A bare "project" or "env" yields the object's own toString.
		assertEquals(this.project.toString(), this.replacements.getValue("project"));
		assertEquals("/repo", this.replacements.getValue("settings.localRepository"));
		assertEquals("/home/me", this.replacements.getValue("env.HOME"));
		assertEquals("{HOME=/home/me}", this.replacements.getValue("env"));
	}

	@Test
	public void wrapsReflectionFailureNamingTheVariable() {
		try {
			// The project has no such property, so the lookup fails and must be wrapped in a
			// ReplacementException naming the variable.
			this.replacements.getValue("project.noSuchProperty");
			fail();
		} catch (ReplacementException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith(
					"Couldn't determine value for variable |project.noSuchProperty|: "));
		}
	}

}
