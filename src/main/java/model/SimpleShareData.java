package model;

/**
 * A ready-made share picture, by path or URL.
 */
public class SimpleShareData extends ShareData {
    public String imageUrl;
}
