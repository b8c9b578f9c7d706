package botX.extract;

import android.view.View;
import android.widget.AdapterView;

import arm.Loader;

class ExtractActivity$2 implements AdapterView.OnItemClickListener {
	
	final ExtractActivity activity;
	
	static {
		// Registration comes first, because native_special_clinit2 is native and cannot run before
		// it is bound.
		Loader.registerNativesForClass(15);
		native_special_clinit2();
	}
	
	ExtractActivity$2(ExtractActivity activity) {
		this.activity = activity;
	}
	
	private static native void native_special_clinit2();
	
	@Override
	public native void onItemClick(AdapterView<?> adapter, View view, int position, long id);
}
