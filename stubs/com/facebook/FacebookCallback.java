// Stand-in for the Facebook SDK's FacebookCallback: the share callback type.
package com.facebook;

public interface FacebookCallback<T> {
}
