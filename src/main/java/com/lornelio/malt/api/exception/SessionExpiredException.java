/*
 * Unchecked exception that carries only a caller-supplied message, so methods throwing it need no
 * throws clause.
 */
package com.lornelio.malt.api.exception;

@SuppressWarnings("WeakerAccess")
public class SessionExpiredException extends RuntimeException {
    private static final long serialVersionUID = -7673917261088421288L;

    public SessionExpiredException(String message) {
        super(message);
    }
}
