// Stand-in for zxing's BitMatrix under the name the tree uses (barcode.common.BitMatrix): a read view of the
// zxing core matrix (com.google.zxing:core), width, height and get() as isSet().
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
