package com.mopub.nativeads;

/** Stand-in for MoPub's native ad error codes; the type alone. */
public enum NativeErrorCode {
}
