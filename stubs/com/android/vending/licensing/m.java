package com.android.vending.licensing;

/**
 * Stand-in for the licensing library's error code, which the result callback receives.
 */
public class m {
}
