package net.sourceforge.velrevik.replace;

/**
 * Value of a variable couldn't be determined.
 */
public class ReplacementException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Create new ReplacementException.
	 *
	 * @param message
	 * 		Description of the failure.
	 *
	 * @param cause
	 * 		Underlying exception.
	 */
	public ReplacementException(String message, Throwable cause) {
		super(message, cause);
	}

}
