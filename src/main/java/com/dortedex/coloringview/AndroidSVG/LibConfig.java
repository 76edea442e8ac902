/*
 * A package-wide compile-time debug flag, set to false.
 */
package com.dortedex.coloringview.AndroidSVG;

class LibConfig {
    static final boolean DEBUG = false;
}
