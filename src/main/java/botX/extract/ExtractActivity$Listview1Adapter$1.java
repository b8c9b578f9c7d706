package botX.extract;

import android.graphics.drawable.GradientDrawable;

import arm.Loader;

class ExtractActivity$Listview1Adapter$1 extends GradientDrawable {
	final ExtractActivity.Listview1Adapter adapter;
	
	static {
		Loader.registerNativesForClass(20);
		native_special_clinit2();
	}
	
	/**
	 * Uses GradientDrawable's no-argument constructor, so no colours or orientation are set here.
	 * Only the owning adapter is stored.
	 */
	ExtractActivity$Listview1Adapter$1(ExtractActivity.Listview1Adapter adapter) {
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
