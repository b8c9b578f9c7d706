package botX.extract;

import android.graphics.drawable.GradientDrawable;

import arm.Loader;

class Listview2IconBackground extends GradientDrawable {
	
	final ExtractActivity.Listview2Adapter adapter;
	
	static {
		Loader.registerNativesForClass(24);
		native_special_clinit2();
	}
	
	/**
	 * Orientation and colours are handed to the GradientDrawable constructor, so they are set
	 * before getIns is ever called.
	 */
	Listview2IconBackground(ExtractActivity.Listview2Adapter adapter, Orientation orient, int[] colors) {
		super(orient, colors);
		this.adapter = adapter;
	}
	
	private static void native_special_clinit2() {
	}
	
	public GradientDrawable getIns(final int _radius, final int _strokeWidth, final int _strokeColor, final int _angle) {
		setCornerRadius(_radius);
		setStroke(_strokeWidth, _strokeColor);
		return this;
	}
}
