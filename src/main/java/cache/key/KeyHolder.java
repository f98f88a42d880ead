/*
 * Holds one Keys instance, created when the holder is built.
 */
package cache.key;

public final class KeyHolder {
    public Keys keys = new Keys();
}
