package model;

/**
 * Input of GenerateImageTask: the billboard texts and the QR code content.
 */
public class ShareImageData {
    public String slogan;
    public String appIcon;
    public String qrContent;
    public String qrTitle;
}
