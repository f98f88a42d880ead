package barcode.writer;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public final class QrCodeWriter implements BarcodeWriter {
    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        // The requested format is ignored; the output is always a QR code
        BarcodeFormat qrCode = BarcodeFormat.QR_CODE;
        // Size and hints go to zxing's QRCodeWriter unchanged, and the format is forced to QR_CODE.
        try {
        return new QRCodeWriter().encode(contents, qrCode, width, height, hints);
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e);
        }
    }
}
