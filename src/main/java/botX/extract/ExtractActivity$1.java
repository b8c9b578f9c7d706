package botX.extract;

import android.view.View;
import android.widget.AdapterView;

import arm.Loader;

class ExtractActivity$1 implements AdapterView.OnItemClickListener {
	
	final ExtractActivity activity;
	
	static {
		Loader.registerNativesForClass(14);
		native_special_clinit3();
	}
	
	ExtractActivity$1(ExtractActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Static native accessor that yields an ExtractActivity from a listener. The nested dialog
	 * classes hold only this parent listener.
	 */
	static native ExtractActivity access$0(ExtractActivity$1 listener);
	
	private static native void native_special_clinit3();
	
	@Override
	public native void onItemClick(AdapterView<?> adapter, View view, int pos, long id);
}
