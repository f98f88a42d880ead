package barcode.writer;

import java.util.Map;

import barcode.writer.a_2;
import barcode.writer.b_2;

public interface BarcodeWriter {
    /**
     * Encodes contents into an r9.b_2 at the requested width and height.
     */
    r9.b_2 encode(String contents, a_2 format, int width, int height, Map<b_2, ?> hints) throws WriterException;
}
