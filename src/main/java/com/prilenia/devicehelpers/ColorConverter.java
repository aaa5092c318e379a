/*
 * Converts between Android colors and a hue/saturation pair on the scales noted below, with
 * brightness fixed at full on the way in and dropped on the way out.
 */
package com.prilenia.devicehelpers;

import android.graphics.Color;

public class ColorConverter
{
  // Hue is scaled to 0..65535, saturation to 200..255
  public static int hueSatToColor(String hue, String saturation)
  {
    // E.g. hue "65535" gives 360 degrees; saturation "200" gives 0 and "255" gives 1. A
    // non-numeric string makes Float.parseFloat throw NumberFormatException.
    return Color.HSVToColor(new float[] { Float.parseFloat(hue) * 360.0F / 65535.0F, (Float.parseFloat(saturation) - 200.0F) / 55.0F, 1.0F });
  }
  
  public static float[] colorToHueSat(int color)
  {
    float[] hsv = new float[3];
    Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv);
    // Flooring and the 8-bit RGB channels make the round trip inexact, though pure red comes back
    // as hue 0 and saturation 255.
    return new float[] { (float)Math.floor(hsv[0] / 360.0F * 65535.0F), (float)Math.floor(hsv[1] * 55.0F + 200.0F) };
  }
}
