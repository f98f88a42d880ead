package barcode.common;

/**
 * Read view of an encoded QR code: its size and which modules are dark.
 */
public final class BitMatrix {
    public final int width;
    public final int height;
    private final com.google.zxing.common.BitMatrix matrix;

    public BitMatrix(com.google.zxing.common.BitMatrix matrix) {
        this.matrix = matrix;
        this.width = matrix.getWidth();
        this.height = matrix.getHeight();
    }

    public boolean isSet(int x, int y) {
        return matrix.get(x, y);
    }
}
