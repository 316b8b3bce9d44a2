/*
 * Unchecked exception that carries an ErrorCode next to its message; the no-argument form uses
 * ErrorCode.FAILED with an empty message.
 */
package app.async.bridge;

import com.microsoft.connecteddevices.ErrorCode;

public final class OperationException extends RuntimeException {
    public ErrorCode errorCode;

    public OperationException(ErrorCode errorCode, String message)
    {
        // No cause is attached.
        super(message, null);
        this.errorCode = errorCode;
    }

    public OperationException()
    {
        this(ErrorCode.FAILED, "");
    }
}
