package net.sourceforge.velrevik.plugin.cfg;

import org.apache.maven.plugins.annotations.Parameter;

/**
 * Debian package data.
 */
public class ControlConfiguration {

	/**
	 * All fields start as null. The required flags are not checked by this class, and no setter
	 * rejects null.
	 */
	@Parameter(name="name", required=true)
	private String name = null;

	@Parameter(name="version", required=true)
	private String version = null;

	@Parameter(name="architecture", required=true)
	private String architecture = null;

	@Parameter(name="section")
	private String section = null;

	@Parameter(name="priority")
	private String priority = null;

	private String installedSize = null;

	/**
	 * The relationship fields (depends through builtUsing) are each null when not configured.
	 * Callers must treat null as "no such relationship" rather than as an empty list.
	 */
	@Parameter(name="depends")
	private DependenciesConfiguration depends = null;

	@Parameter(name="recommends")
	private DependenciesConfiguration recommends = null;

	@Parameter(name="suggests")
	private DependenciesConfiguration suggests = null;

	@Parameter(name="enhances")
	private DependenciesConfiguration enhances = null;

	@Parameter(name="preDepends")
	private DependenciesConfiguration preDepends = null;

	@Parameter(name="breaks")
	private DependenciesConfiguration breaks = null;

	@Parameter(name="conflicts")
	private DependenciesConfiguration conflicts = null;

	@Parameter(name="provides")
	private DependenciesConfiguration provides = null;

	@Parameter(name="replaces")
	private DependenciesConfiguration replaces = null;

	@Parameter(name="builtUsing")
	private DependenciesConfiguration builtUsing = null;

	@Parameter(name="maintainer", required=true)
	private String maintainer = null;

	@Parameter(name="homepage")
	private String homepage = null;

	@Parameter(name="description", required=true)
	private String description = null;

	/**
	 * Get name of binary package.
	 *
	 * @return
	 * 		Name of binary package.
	 */
	public String getName() {
		// May be null if never configured, despite being required.
		return this.name;
	}
	
	/**
	 * Set name of binary package.
	 *
	 * @param name
	 * 		Name of binary package.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get version of binary package.
	 *
	 * @return
	 * 		Version of binary package.
	 */
	public String getVersion() {
		return this.version;
	}
	
	/**
	 * Set version of binary package.
	 *
	 * @param version
	 * 		Version of binary package.
	 */
	public void setVersion(String version) {
		// Stored as given. No Debian version syntax is checked here.
		this.version = version;
	}

	/**
	 * Get binary package architecture information.
	 *
	 * @return
	 * 		Binary package architecture information.
	 */
	public String getArchitecture() {
		return this.architecture;
	}
	
	/**
	 * Set binary package architecture information. 
	 *
	 * @param architecture
	 * 		Binary package architecture information.
	 */
	public void setArchitecture(String architecture) {
		// Stored as given. It is not checked against known architectures.
		this.architecture = architecture;
	}

	/**
	 * Get section of binary package.
	 *
	 * @return
	 * 		Section of binary package.
	 */
	public String getSection() {
		return this.section;
	}
	
	/**
	 * Set section of binary package.
	 *
	 * @param section
	 * 		Section of binary package.
	 */
	public void setSection(String section) {
		this.section = section;
	}
	
	/**
	 * Get priority of binary package.
	 *
	 * @return
	 * 		Priority of binary package.
	 */
	public String getPriority() {
		return this.priority;
	}
	
	/**
	 * Set priority of binary package.
	 *
	 * @param priority
	 * 		Priority of binary package.
	 */
	public void setPriority(String priority) {
		this.priority = priority;
	}

	/**
	 * Get estimated installed size of binary package.
	 *
	 * @return
	 * 		Estimated installed size of binary package.
	 */
	public String getInstalledSize() {
		return installedSize;
	}
	
	/**
	 * Set estimated installed size of binary package.
	 *
	 * @param installedSize
	 * 		Estimated installed size of binary package.
	 */
	public void setInstalledSize(String installedSize) {
		// Accepts any string, including null or non-numeric text.
		this.installedSize = installedSize;
	}

	/**
	 * Get list of binary package dependencies.
	 *
	 * @return
	 * 		Binary package dependencies if they are defined, <code>null</code> otherwise.
	 */
	public DependenciesConfiguration getDepends() {
		// Returns the stored instance itself, not a copy, so changes to it affect this
		// configuration.
		return this.depends;
	}
	
	/**
	 * Set list of binary package dependencies.
	 *
	 * @param depends
	 * 		Binary package dependencies.
	 */
	public void setDepends(DependenciesConfiguration depends) {
		// Keeps the given instance by reference. Null clears the relationship.
		this.depends = depends;
	}
	
	/**
	 * Get list of recommended binary package dependencies.<br>
	 *<br>
	 * If package A Recommends package B, the Debian package maintenance software will by
	 * default <em>install</em> package B when package A is installed.
	 *
	 * @return
	 * 		Recommended binary package dependencies if they are defined, <code>null</code> otherwise.
	 */
	public DependenciesConfiguration getRecommends() {
		return recommends;
	}
	
	/**
	 * Set list of recommended binary package dependencies.
	 *
	 * @param recommends
	 * 		Recommended binary package dependencies.
	 */
	public void setRecommends(DependenciesConfiguration recommends) {
		this.recommends = recommends;
	}

	/**
	 * Get list of suggested binary package dependencies.<br>
	 *<br>
	 * If package A Suggests package B, the Debian package maintenance software will by
	 * default <em>ignore</em> package B when package A is installed.
	 *
	 * @return
	 * 		Suggested binary package dependencies if they are defined, <code>null</code> otherwise.
	 */
	public DependenciesConfiguration getSuggests() {
		return this.suggests;
	}
	
	/**
	 * Set list of suggested binary package dependencies.
	 *
	 * @param suggests
	 * 		Suggested binary package dependencies if they are defined, <code>null</code> otherwise.
	 */
	public void setSuggests(DependenciesConfiguration suggests) {
		this.suggests = suggests;
	}

	/**
	 * Get list of enhanced binary package dependencies.
	 *
	 * @return
	 * 		Enhanced binary package dependencies if they are defined, <code>null</code> otherwise.
	 */
	public DependenciesConfiguration getEnhances() {
		return this.enhances;
	}
	
	/**
	 * Set list of enhanced binary package dependencies.
	 *
	 * @param enhances
	 * 		Enhanced binary package dependencies if they are defined, <code>null</code> otherwise.
	 */
	public void setEnhances(DependenciesConfiguration enhances) {
		this.enhances = enhances;
	}

	/**
	 * Get list of pre-depended binary package dependencies.
	 *
	 * @return
	 * 		Pre-depended binary package dependencies if they are defined, <code>null</code> otherwise.
	 */
	public DependenciesConfiguration getPreDepends() {
		return this.preDepends;
	}
	
	/**
	 * Set list of pre-depended binary package dependencies.
	 *
	 * @param preDepends
	 * 		Pre-depended binary package dependencies if they are defined, <code>null</code> otherwise.
	 */
	public void setPreDepends(DependenciesConfiguration preDepends) {
		this.preDepends = preDepends;
	}

	/**
	 * Get list of breaks binary package dependencies.
	 *
	 * @return
	 * 		Breaks binary package dependencies if they are defined, <code>null</code> otherwise.
	 */
	public DependenciesConfiguration getBreaks() {
		return this.breaks;
	}
	
	/**
	 * Set list of breaks binary package dependencies.
	 *
	 * @param breaks
	 * 		Breaks binary package dependencies if they are defined, <code>null</code> otherwise.
	 */
	public void setBreaks(DependenciesConfiguration breaks) {
		this.breaks = breaks;
	}

	/**
	 * Get list of binary package conflicts.
	 *
	 * @return
	 * 		Binary package conflicts if they are defined, <code>null</code> otherwise.
	 */
	public DependenciesConfiguration getConflicts() {
		return this.conflicts;
	}
	
	/**
	 * Set list of binary package conflicts.
	 *
	 * @param conflicts
	 * 		Binary package conflicts if they are defined, <code>null</code> otherwise.
	 */
	public void setConflicts(DependenciesConfiguration conflicts) {
		this.conflicts = conflicts;
	}

	/**
	 * Get list of virtual packages that are provided by binary package.
	 *
	 * @return
	 * 		Virtual packages that are provided by binary package if defined, <code>null</code> otherwise.
	 */
	public DependenciesConfiguration getProvides() {
		return this.provides;
	}
	
	/**
	 * Set list of virtual packages that are provided by binary package.
	 *
	 * @param provides
	 * 		Virtual packages that are provided by binary package if defined, <code>null</code> otherwise.
	 */
	public void setProvides(DependenciesConfiguration provides) {
		this.provides = provides;
	}

	/**
	 * Get list of packages that can be replaced or upgraded by binary package.
	 *
	 * @return
	 * 		Packages that can be replaced or upgraded by binary package if defined, <code>null</code> otherwise.
	 */
	public DependenciesConfiguration getReplaces() {
		return this.replaces;
	}
	
	/**
	 * Set list of packages that can be replaced or upgraded by binary package.
	 *
	 * @param replaces
	 * 		Packages that can be replaced or upgraded by binary package if defined, <code>null</code> otherwise.
	 */
	public void setReplaces(DependenciesConfiguration replaces) {
		this.replaces = replaces;
	}

	/**
	 * Get list of packages that binary package was built from.
	 *
	 * @return
	 * 		Packages that binary package was built from, if defined, <code>null</code> otherwise.
	 */
	public DependenciesConfiguration getBuiltUsing() {
		return this.builtUsing;
	}
	
	/**
	 * Set list of packages that binary package was built from.
	 *
	 * @param builtUsing
	 * 		Packages that binary package was built from, if defined, <code>null</code> otherwise.
	 */
	public void setBuiltUsing(DependenciesConfiguration builtUsing) {
		this.builtUsing = builtUsing;
	}

	/**
	 * Get maintainer of binary package.
	 *
	 * @return
	 * 		Maintainer of binary package.
	 */
	public String getMaintainer() {
		return this.maintainer;
	}
	
	/**
	 * Set maintainer of binary package.
	 *
	 * @param maintainer
	 * 		Maintainer of binary package.
	 */
	public void setMaintainer(String maintainer) {
		// Stored as given. The format of the maintainer field is not checked here.
		this.maintainer = maintainer;
	}

	/**
	 * Get URL of project website.
	 *
	 * @return
	 * 		URL of project website, <code>null</code> if not defined.
	 */
	public String getHomepage() {
		return this.homepage;
	}
	
	/**
	 * Set URL of project website.
	 *
	 * @param homepage
	 * 		URL of project website.
	 */
	public void setHomepage(String homepage) {
		// Not checked to be a valid URL.
		this.homepage = homepage;
	}

	/**
	 * Get description of binary package.
	 *
	 * @return
	 * 		Description of binary package.
	 */
	public String getDescription() {
		return this.description;
	}
	
	/**
	 * Set description of binary package.
	 *
	 * @param description
	 * 		Description of binary package.
	 */
	public void setDescription(String description) {
		// Stored as given, with no line wrapping or formatting applied.
		this.description = description;
	}

}
