package model;

/**
 * Data drawn by a share image view: the link its QR code points at and the slogan beside it.
 */
public class ShareData {
    public String shareUrl;
    public String slogan;
}
