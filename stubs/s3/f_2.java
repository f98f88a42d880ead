// Stand-in for the Facebook SDK's FacebookCallback (obfuscated s3.f_2): the share callback type.
package s3;

public interface f_2<T> {
}
