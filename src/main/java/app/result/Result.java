/*
 * Immutable outcome of an operation. SUCCESS is one shared instance with no message or cause, and
 * failure builds a failed result that carries only a message and leaves cause null.
 */
package app.result;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

@CheckReturnValue
public class Result {
    public static final Result SUCCESS = new Result(true, null, null);
    public final Throwable cause;
    public final String errorMessage;
    public final boolean success;

    public Result(boolean success, @Nullable String errorMessage, @Nullable Throwable cause) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.cause = cause;
    }

    public static Result failure(String errorMessage) {
        return new Result(false, errorMessage, null);
    }

    @Nullable
    public String getErrorMessage() {
        return this.errorMessage;
    }
}
