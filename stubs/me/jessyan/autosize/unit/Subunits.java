// Stand-in for AndroidAutoSize's Subunits, which is not served.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, MM
}
