package botX.extract;

import android.graphics.drawable.GradientDrawable;

import arm.Loader;

class DialogBackground extends GradientDrawable {
	
	final AppClickListener parent;
	
	static {
		Loader.registerNativesForClass(13);
		native_special_clinit2();
	}
	
	/**
	 * Orientation and colours go straight to the GradientDrawable constructor. The parent listener
	 * is stored next to them.
	 */
	DialogBackground(AppClickListener parent, GradientDrawable.Orientation orient, int[] colors) {
		super(orient, colors);
		this.parent = parent;
	}
	
	private static void native_special_clinit2() {
	}
	
	public GradientDrawable getIns(final int _radius, final int _strokeWidth, final int _strokeColor, final int _angle) {
		setCornerRadius(_radius);
		setStroke(_strokeWidth, _strokeColor);
		return this;
	}
}
