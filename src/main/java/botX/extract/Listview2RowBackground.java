package botX.extract;

import android.graphics.drawable.GradientDrawable;

import arm.Loader;

class Listview2RowBackground extends GradientDrawable {
	
	final ExtractActivity.Listview2Adapter adapter;
	
	static {
		Loader.registerNativesForClass(23);
		native_special_clinit2();
	}
	
	/**
	 * Uses GradientDrawable's no-argument constructor, so no colours or orientation are set here.
	 * Only the owning adapter is stored.
	 */
	Listview2RowBackground(ExtractActivity.Listview2Adapter adapter) {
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
