package botX.extract;

import android.graphics.drawable.GradientDrawable;

import arm.Loader;

class ScreenBackground extends GradientDrawable {
	
	final ExtractActivity activity;
	
	static {
		Loader.registerNativesForClass(17);
		native_special_clinit2();
	}
	
	/**
	 * Uses GradientDrawable's no-argument constructor, so no colours or orientation are set at
	 * construction.
	 */
	ScreenBackground(ExtractActivity activity) {
		this.activity = activity;
	}
	
	private static void native_special_clinit2() {
	}
	
	public GradientDrawable getIns(final int _radius, final int _color) {
		setCornerRadius(_radius);
		setColor(_color);
		return this;
	}
}
