// Stand-in for the zxing part, under the name the tree uses (convert.MatrixConverter), that hands zxing core's
// encoded matrix on as barcode.common.BitMatrix.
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
