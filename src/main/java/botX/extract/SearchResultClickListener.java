/*
 * Opens the extract dialog for a tapped search result. It maps the row in the filtered package
 * list back to that package's index in the full list and hands the index to a new
 * AppClickListener.
 */
package botX.extract;

import android.view.View;
import android.widget.AdapterView;

import arm.Loader;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
	
	final ExtractActivity activity;
	
	static {
		// Registration comes first, then this class's static set-up in native_special_clinit2.
		Loader.registerNativesForClass(15);
		native_special_clinit2();
	}
	
	SearchResultClickListener(ExtractActivity activity) {
		this.activity = activity;
	}
	
	private static void native_special_clinit2() {
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		int pos = ExtractActivity.getPackages(activity).indexOf(ExtractActivity.getPackages1(activity).get(position));
		new AppClickListener(activity).onItemClick(adapter, view, pos, id);
	}
}
