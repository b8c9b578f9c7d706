package botX.extract;

import android.widget.SearchView;

import arm.Loader;

import java.util.ArrayList;
import java.util.HashMap;

class SearchListener implements SearchView.OnQueryTextListener {
	
	final ExtractActivity activity;
	
	static {
		Loader.registerNativesForClass(16);
		native_special_clinit3();
	}
	
	SearchListener(ExtractActivity activity) {
		this.activity = activity;
	}
	
	private static void native_special_clinit3() {
	}
	
	/**
	 * Both callbacks return a boolean to SearchView, and true tells it the event was handled here.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		return onQueryTextChange(query);
	}
	
	@Override
	public boolean onQueryTextChange(String newText) {
		ArrayList<String> name = ExtractActivity.access$7(activity), packages = ExtractActivity.access$8(activity);
		ArrayList<String> name1 = ExtractActivity.access$9(activity), packages1 = ExtractActivity.access$10(activity);
		ArrayList<HashMap<String, Object>> list1 = ExtractActivity.access$3(activity), list2 = ExtractActivity.access$11(activity);
		name1.clear();
		packages1.clear();
		list2.clear();
		String query = newText.trim().toLowerCase();
		if (query.isEmpty()) {
			if (ExtractActivity.access$18(activity) == 1) {
				ExtractActivity.access$17(activity, 0);
				ExtractActivity.access$2(activity).setLayoutParams(ExtractActivity.access$13(activity));
				ExtractActivity.access$15(activity).setLayoutParams(ExtractActivity.access$14(activity));
			}
			return true;
		}
		for (int i = 0; i < name.size(); i++) {
			if (name.get(i).toLowerCase().contains(query) || packages.get(i).toLowerCase().contains(query)) {
				name1.add(name.get(i));
				packages1.add(packages.get(i));
				list2.add(list1.get(i));
			}
		}
		ExtractActivity.access$15(activity).setAdapter(activity.new Listview2Adapter(list2));
		ExtractActivity.access$17(activity, 1);
		ExtractActivity.access$2(activity).setLayoutParams(ExtractActivity.access$14(activity));
		ExtractActivity.access$15(activity).setLayoutParams(ExtractActivity.access$13(activity));
		return true;
	}
	
}
