package convert;

import barcode.common.BitMatrix;

/**
 * Hands the encoder's matrix to the pixel loop of the share picture.
 */
public final class MatrixConverter {
    private MatrixConverter() {
    }

    public static BitMatrix toBitMatrix(com.google.zxing.common.BitMatrix matrix) {
        return new BitMatrix(matrix);
    }
}
