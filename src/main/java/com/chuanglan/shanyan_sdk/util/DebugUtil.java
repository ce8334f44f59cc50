/*
 * Keeps a copy of DebugFlags.debug; logError has an empty body.
 */
package com.chuanglan.shanyan_sdk.util;

import com.chuanglan.shanyan_sdk.DebugFlags;

public final class DebugUtil
{
  private static boolean debug = DebugFlags.debug;

  public static void logError()
  {
  }
}
