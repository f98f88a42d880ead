// Stand-in for com.airbnb.lottie.model.MutablePair (Lottie): a pair of values set in place.
package com.airbnb.lottie.model;

public final class MutablePair<T> {
    public T first;
    public T second;

    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }
}
