package model;

/**
 * A picture with a billboard under it (app icon, slogan, QR code of shareUrl). Paths or URLs.
 */
public class BillboardShareData extends ShareData {
    public String imageUrl;
    public String appIconUrl;
}
