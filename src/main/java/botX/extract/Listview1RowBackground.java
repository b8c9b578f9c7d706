package botX.extract;

import android.graphics.drawable.GradientDrawable;

import arm.Loader;

class Listview1RowBackground extends GradientDrawable {
	final ExtractActivity.Listview1Adapter adapter;
	
	static {
		Loader.registerNativesForClass(20);
		native_special_clinit2();
	}
	
	/**
	 * Uses GradientDrawable's no-argument constructor, so no colours or orientation are set here.
	 * Only the owning adapter is stored.
	 */
	Listview1RowBackground(ExtractActivity.Listview1Adapter adapter) {
		this.adapter = adapter;
	}
	
	private static void native_special_clinit2() {
	}
	
	public GradientDrawable getIns(final int _radius, final int _color) {
		setCornerRadius(_radius);
		setColor(_color);
		return this;
	}
}
