/*
 * Holds dependency strings from the Maven plugin configuration, copying the list on get and set so
 * callers never share the stored one.
 */
package net.sourceforge.velrevik.plugin.cfg;

import java.util.ArrayList;
import java.util.List;

import org.apache.maven.plugins.annotations.Parameter;

public class DependenciesConfiguration {

	@Parameter(name="dependencies", required=true)
	private List<String> dependencies = new ArrayList<String>();

	public List<String> getDependencies() {
		return new ArrayList<String>(this.dependencies);
	}

	public void setDependencies(List<String> dependencies) {
		// A null argument becomes an empty list, so getDependencies never returns null.
		if (dependencies == null) {
			this.dependencies = new ArrayList<String>();
		} else {
			this.dependencies = new ArrayList<String>(dependencies);
		}
	}
	
}
