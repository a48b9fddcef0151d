// Stand-in for the outside hot-fix library that bound the project's native bodies at class load.
// Every body is Java now, so there is nothing left to bind.
package com.ali;

public class fixHelper {

    public static void fixfunc(int[] ids) {
    }
}
