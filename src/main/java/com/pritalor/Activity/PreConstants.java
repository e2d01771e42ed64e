/*
 * Holds one process-wide static flag, false until some code sets it.
 */
package com.pritalor.Activity;

public class PreConstants  {

    public static boolean isfirstopened =false;
}
