package barcode.writer;

/**
 * Checked exception declared by BarcodeWriter.encode and its implementations.
 */
public final class WriterException extends Exception {
    public WriterException() {
    }

    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
