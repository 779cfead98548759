package com.ixtedor.gui.image;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Image filter that shifts the hue, saturation and brightness of every pixel. Each factor runs
 * from -1 to 1: hue -1..1 turns the colour wheel by -180..180 degrees, while saturation and
 * brightness are added to the pixel's own value and then kept inside 0..1. Alpha is kept.
 */
public class HSBAdjustFilter extends RGBImageFilter {

	private final float hueFactor;
	private final float saturationFactor;
	private final float brightnessFactor;

	public HSBAdjustFilter(float hueFactor, float saturationFactor, float brightnessFactor) {
		this.hueFactor = hueFactor;
		this.saturationFactor = saturationFactor;
		this.brightnessFactor = brightnessFactor;
		// The result depends on the colour only, so index colour models can be filtered through
		// their palette.
		canFilterIndexColorModel = true;
	}//------------------------------------------------------------------------

	@Override
	public int filterRGB(int x, int y, int rgb) {
		int alpha = rgb & 0xff000000;
		float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, null);
		// A whole turn of the wheel is 1, so the factor is halved; HSBtoRGB uses only the
		// fractional part of the hue, which wraps negative values too.
		float hue = hsb[0] + hueFactor / 2f;
		float saturation = clamp(hsb[1] + saturationFactor);
		float brightness = clamp(hsb[2] + brightnessFactor);
		return alpha | (Color.HSBtoRGB(hue, saturation, brightness) & 0x00ffffff);
	}//------------------------------------------------------------------------

	private static float clamp(float value) {
		if (value < 0f) {
			return 0f;
		}
		if (value > 1f) {
			return 1f;
		}
		return value;
	}//------------------------------------------------------------------------
}
