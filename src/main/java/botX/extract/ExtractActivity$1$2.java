package botX.extract;

import android.app.AlertDialog;
import android.content.DialogInterface;

import arm.Loader;

class ExtractActivity$1$2 implements DialogInterface.OnClickListener {
	
	final ExtractActivity$1 parent;
	private final AlertDialog dialog;
	
	static {
		// Registration must come before native_special_clinit2, which is native and cannot run
		// until it is bound.
		Loader.registerNativesForClass(12);
		native_special_clinit2();
	}
	
	ExtractActivity$1$2(ExtractActivity$1 parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	private static native void native_special_clinit2();
	
	@Override
	public native void onClick(DialogInterface dialog, int which);
}
