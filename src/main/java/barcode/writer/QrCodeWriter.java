package barcode.writer;

import java.util.Map;

import barcode.writer.a_2;
import barcode.writer.b_2;

public final class QrCodeWriter implements BarcodeWriter {
    @Override
    public final r9.b_2 encode(String contents, a_2 format, int width, int height, Map<b_2, ?> hints) throws WriterException {
        // The requested format is ignored; the output is always a QR code
        a_2 qrCode = a_2.QR_CODE;
        // Size and hints go to u9.a_2 unchanged, and the format is forced to QR_CODE.
        return new u9.a_2().a(contents, qrCode, width, height, hints);
    }
}
