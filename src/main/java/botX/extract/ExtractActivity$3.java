package botX.extract;

import android.widget.SearchView;

import arm.Loader;

class ExtractActivity$3 implements SearchView.OnQueryTextListener {
	
	final ExtractActivity activity;
	
	static {
		Loader.registerNativesForClass(16);
		native_special_clinit3();
	}
	
	ExtractActivity$3(ExtractActivity activity) {
		this.activity = activity;
	}
	
	private static native void native_special_clinit3();
	
	/**
	 * Both callbacks return a boolean to SearchView, and true tells it the event was handled here.
	 */
	@Override
	public native boolean onQueryTextSubmit(String query);
	
	@Override
	public native boolean onQueryTextChange(String newText);
	
}
