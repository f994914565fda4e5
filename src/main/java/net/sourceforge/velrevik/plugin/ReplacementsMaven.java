package net.sourceforge.velrevik.plugin;

import java.util.Map;

import net.sourceforge.velrevik.plugin.reflect.PropertyReflection;
import net.sourceforge.velrevik.plugin.reflect.PropertyReflectionException;
import net.sourceforge.velrevik.plugin.reflect.PropertyReflectionImpl;
import net.sourceforge.velrevik.replace.ReplacementException;
import net.sourceforge.velrevik.replace.Replacements;

import org.apache.maven.project.MavenProject;
import org.apache.maven.settings.Settings;

/**
 * Implementation of {@link Replacements} interface for Maven.
 */
public class ReplacementsMaven
implements Replacements {

	private static final String PROJECT_VAR = "project";

	private static final String PROJECT_VAR_PREFIX = PROJECT_VAR + ".";

	private static final String SETTINGS_VAR = "settings";

	private static final String SETTINGS_VAR_PREFIX = SETTINGS_VAR + ".";

	private static final String ENV_VAR = "env";

	private static final String ENV_VAR_PREFIX = ENV_VAR + ".";

	private Map<Object, Object> pluginProperties;

	private MavenProject project;
	
	private Settings settings;

	private Map<String, String> environment;

	private Map<Object, Object> systemProperties;

	private PropertyReflection propertyReflection;

	/**
	 * Create new ReplacementsMaven.
	 *
	 * @param pluginProperties
	 * 		Plugin properties.
	 *
	 * @param project
	 * 		Project data.
	 *
	 * @param settings
	 * 		Maven settings.
	 *
	 * @param environment
	 * 		Environment variables.
	 *
	 * @param systemProperties
	 * 		System properties.
	 */
	public ReplacementsMaven(Map<Object, Object> pluginProperties, MavenProject project, Settings settings,
			Map<String, String> environment, Map<Object, Object> systemProperties) {
		super();
		
		if (pluginProperties == null) {
			throw new IllegalArgumentException("Argument pluginProperties is null.");
		}

		if (project == null) {
			throw new IllegalArgumentException("Argument project is null.");
		}

		if (settings == null) {
			throw new IllegalArgumentException("Argument settings is null.");
		}

		if (environment == null) {
			throw new IllegalArgumentException("Argument environment is null.");
		}

		if (systemProperties == null) {
			throw new IllegalArgumentException("Argument systemProperties is null.");
		}

		// The maps are kept by reference, so later changes to them are seen by getValue.
		this.pluginProperties = pluginProperties;
		this.project          = project;
		this.settings         = settings;
		this.environment      = environment;
		this.systemProperties = systemProperties;

		// Property paths under "project." and "settings." are resolved by reflection on those
		// objects.
		this.propertyReflection = new PropertyReflectionImpl();
	}

	/**
	 * Get value for variable.<br>
	 *<br>
	 * Value for variable is searched in plugin properties first. If plugin properties does not contain
	 * requested value, then {@link MavenProject} properties are queried, then the predefined
	 * <code>project</code>, <code>settings</code> and <code>env</code> variables, then
	 * system properties.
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
	@Override
	public String getValue(String name) throws ReplacementException {
		Object value;

		if (name == null) {
			throw new IllegalArgumentException("Argument name is null.");
		}

		// look in plugin properties first
		value = getMapValue(this.pluginProperties, null, name);

		// look in project properties
		if (value == null) {
			// Plugin properties are checked first, so a plugin property overrides a project
			// property with the same name.
			value = getMapValue(this.project.getProperties(), null, name);
		}

		// check for predefined variable if not found in project properties
		if (value == null) {
			// check for ${project}, ${project.*} variables
			if (PROJECT_VAR.equals(name) || name.startsWith(PROJECT_VAR_PREFIX)) {
				value = this.getProjectValue(name);

			// check for ${settings}, ${settings.*} variables
			} else if (SETTINGS_VAR.equals(name) || name.startsWith(SETTINGS_VAR_PREFIX)) {
				value = this.getSettingsValue(name);
				
			// check for ${env}, ${env.*} variables
			} else if (ENV_VAR.equals(name) || name.startsWith(ENV_VAR_PREFIX)) {
				value = this.getEnvironmentValue(name);

			// look in system properties
			} else {
				// System properties are consulted only for names outside the project, settings and
				// env namespaces. An unresolved "env.X" returns null and is never looked up in
				// system properties.
				value = this.getMapValue(this.systemProperties, null, name);
			}
		}

		// Non-String values, including the whole project, settings or environment object returned
		// for the bare names, are turned into text with toString().
		if (value instanceof String) {
			return (String) value;

		} else if (value != null) {
			return value.toString();
		}

		return null;
	}

	private Object getProjectValue(String name)
	throws ReplacementException {
		String path;
		Object value;

		// return whole project instance if only variable name is `project`
		if (PROJECT_VAR.equals(name)) {
			return this.project;
		}

		// cut prefix `project.` and get actual path to value
		path = name.substring(PROJECT_VAR_PREFIX.length());

		// get value which is referenced with specified path
		try {
			value = this.propertyReflection.getValue(this.project, path);
		} catch (PropertyReflectionException exc) {
			// Reflection failures are wrapped with the full variable name so the message shows
			// what was being replaced.
			throw new ReplacementException("Couldn't determine value for variable |" + name + "|: " + exc.getMessage(), exc);
		}

		return value;
	}

	private Object getSettingsValue(String name)
	throws ReplacementException {
		String path;
		Object value;

		// return whole settings instance if only variable name is `settings`
		if (SETTINGS_VAR.equals(name)) {
			return this.settings;
		}

		// cut prefix `settings.` and get actual path to value
		path = name.substring(SETTINGS_VAR_PREFIX.length());

		// get value which is referenced with specified path
		try {
			value = this.propertyReflection.getValue(this.settings, path);
		} catch (PropertyReflectionException exc) {
			throw new ReplacementException("Couldn't determine value for variable |" + name + "|: " + exc.getMessage(), exc);
		}

		return value;
	}
	
	private Object getEnvironmentValue(String name) {
		// return whole environment instance if only variable name is `env`
		if (ENV_VAR.equals(name)) {
			return this.environment;
		}

		// get value of environment variable
		return this.getMapValue(this.environment, ENV_VAR_PREFIX, name);
	}

	/**
	 * Returns null both for an empty map and for a missing key. A null prefix means the name is
	 * used as the key unchanged.
	 */
	private <K, V> V getMapValue(Map<K, V> map, String prefix, String name) {
		Object key;

		if (map.isEmpty()) {
			return null;
		}

		// A name that does not start with the prefix is looked up as is.
		if (prefix != null && name.startsWith(prefix)) {
			key = name.substring(prefix.length());
		} else {
			key = name;
		}

		return map.get(key);
	}

}
