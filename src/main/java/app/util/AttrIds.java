/*
 * Attribute id arrays for two styleables, each followed by index constants that give a position in
 * that array.
 */
package app.util;

public final class AttrIds {
  public static final int[] EditTextScanner = new int[] {
    2130968576, 2130968577, 2130968579, 2130968655, 2130968975, 2130968983, 2130969395, 2130969400
  };
  /**
   * Indices 0 to 7 match the eight entries above in order; EditTextScanner_echoMode = 4 picks the
   * fifth id.
   */
  public static final int EditTextScanner_EnableEditionListen = 0;
  public static final int EditTextScanner_EnableEnterListen = 1;
  public static final int EditTextScanner_EnableScanListen = 2;
  public static final int EditTextScanner_autoshowText = 3;
  public static final int EditTextScanner_echoMode = 4;
  public static final int EditTextScanner_enableSound = 5;
  public static final int EditTextScanner_soundResID = 6;
  public static final int EditTextScanner_split = 7;
  public static final int[] TextViewBroadcast = new int[] {
    2130968578, 2130968580
  };
  public static final int TextViewBroadcast_EnableReceive = 0;
  public static final int TextViewBroadcast_ReceiveType = 1;
}
