package net.sourceforge.velrevik.plugin.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads POJO properties using reflection.
 *
 * @see PropertyReflection
 */
public class PropertyReflectionImpl implements PropertyReflection {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue(final Object object, final String path) throws PropertyReflectionException {
        if (path == null) {
            throw new IllegalArgumentException("Argument path is null.");
        }
        // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and elements
        // are removed as the path is walked. Trailing empty elements are dropped by split, so "a."
        // reads "a", while "", ".a" and "a..b" fail as empty elements.
        List<String> pathElements = new ArrayList<String>(Arrays.asList(path
                .split("\\.")));
        try {
            return getValue(object, pathElements.remove(0), pathElements);
        } catch (PropertyReflectionException e) {
            // Only this outermost call wraps, so the message names the whole path once, followed
            // by the innermost cause.
            throw new PropertyReflectionException("Couldn't return property "
                    + "described by the property path |" + path + "| of the object |" + object
                    + "| (Class: "
                    + object.getClass().getCanonicalName() + "|): "
                    + e.getMessage(), e);
        }
    }

    /**
     * Reads a property using reflection.
     * 
     * @param object
     *            Object.
     * @param propertyName
     *            Property, which has not been read yet.
     * @param pathElements
     *            Elements of the property path, which haven't been read yet.
     * @return Property's value.
     * @throws PropertyReflectionException
     *             Thrown, if the property couldn't be accessed.
     */
    private Object getValue(
            final Object object,
            final String propertyName,
            final List<String> pathElements)
            throws
            PropertyReflectionException {

        // This also guarantees that buildGetterName can read the first character.
        if (propertyName.isEmpty()) {
            throw new PropertyReflectionException(
                    "The path contains an empty element.");
        }

        Class<?> clazz = object.getClass();
        Object value;
        try {
            // try to access the property directly
            Field field = clazz.getField(propertyName);
            // Only public fields, including inherited ones, are found, and a matching field takes
            // precedence over the getter.
            value = field.get(object);
        } catch (NoSuchFieldException | IllegalAccessException fe) {
            // try to access the property using its getter method
            String getterName = buildGetterName(propertyName);
            try {
                Method method = clazz.getMethod(getterName);
                // This exception is not among the caught types, so it leaves this method
                // unwrapped.
                if (void.class.equals(method.getReturnType())) {
                    throw new PropertyReflectionException("The getter method "
                            + "|" + getterName + "| of the object |" + object
                            + "| (Class: " + object.getClass()
                                    .getCanonicalName()
                            + "|) has no return type.");
                }
                // A public getter declared in a non-public class, such as Maven's SettingsAdapter,
                // can only be called once it is made accessible.
                method.setAccessible(true);
                value = method.invoke(object);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException me) {
                throw new PropertyReflectionException("The property |"
                        + propertyName + "| of the object |" + object
                        + "| (Class: " + object.getClass()
                                .getCanonicalName()
                        + "|) couldn't be accessed as field as well as using a getter method.", me);
            }
        }

        // A null value ends the walk, the rest of the path is ignored and null is returned, e.g.
        // "a.b" with a null a.
        if (value != null) {
            if (!pathElements.isEmpty()) {
                // read the value represented by the rest of the path
                value = getValue(value, pathElements.remove(0), pathElements);
            }
        }

        return value;
    }

    /**
     * Builds the getter name of the given property.
     * 
     * @param propertyName
     *            Property name.
     * @return Name of the property's getter method.
     */
    private String buildGetterName(final String propertyName) {
        StringBuilder sb = new StringBuilder();
        sb.append("get");
        // For example "name" becomes "getName"; no other prefix is tried.
        sb.append(Character.toUpperCase(propertyName.charAt(0)));
        if (propertyName.length() > 1) {
            sb.append(propertyName.substring(1));
        }
        return sb.toString();
    }

}
