package net.sourceforge.velrevik.plugin.reflect;

/**
 * Exception occurs if a property couldn't be read from an object due to an
 * internal error.
 *
 */
public class PropertyReflectionException extends Exception {

    private static final long serialVersionUID = 965585932752786798L;

    /**
     * Used for failures without an underlying exception, such as an empty path element.
     */
    public PropertyReflectionException(final String message) {
        super(message);
    }

    public PropertyReflectionException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
