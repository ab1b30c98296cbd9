/*
 * Holds one process-wide static counter, vCantInter, starting at zero.
 */
package com.alrotia.receivesmsonline;

public class Variables {
    public static int vCantInter = 0;
}
