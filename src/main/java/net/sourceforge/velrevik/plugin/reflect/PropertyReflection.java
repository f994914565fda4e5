package net.sourceforge.velrevik.plugin.reflect;

/**
 * Allows to read POJO properties using reflection.<br>
 * <br>
 * The implementation doesn't distinguish between properties with and without
 * accessor methods:<br>
 * - Accessor methods start with "get" and have a return type and no arguments,
 * - Properties without accessor methods are directly accessible.<br>
 * <br>
 * Properties can be nested. Nested properties are described using a dot
 * separated property path:<br>
 * <propertyName>[.<propertyName[...]]<br>
 * Example: test.goback
 *
 */
public interface PropertyReflection {

    /**
     * Reads the value of the property described by <code>path</code> from the
     * given object.
     * 
     * @param object
     *            Object to read the value from.
     * @param path
     *            Property path of the property to read.
     * @return Value of the property.
     * @throws PropertyReflectionException
     *             Thrown, if the property couldn't be accessed due to an
     *             internal error.
     * 
     */
    public Object getValue(Object object, String path) throws PropertyReflectionException;

}
