/*
 * Filters the installed-app list as the search text changes. Each query rebuilds the filtered
 * names, packages and row maps from the activity's full lists and shows them through a new
 * Listview2Adapter. It then swaps the two layout params so the filtered list takes the full list's
 * place. An empty query swaps them back, and submitting runs the same filter.
 */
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
		ArrayList<String> name = ExtractActivity.getName(activity), packages = ExtractActivity.getPackages(activity);
		ArrayList<String> name1 = ExtractActivity.getName1(activity), packages1 = ExtractActivity.getPackages1(activity);
		ArrayList<HashMap<String, Object>> list1 = ExtractActivity.getList1(activity), list2 = ExtractActivity.getList2(activity);
		// Cleared first so every call starts from an empty result, including the early return for
		// an empty query.
		name1.clear();
		packages1.clear();
		list2.clear();
		String query = newText.trim().toLowerCase();
		if (query.isEmpty()) {
			// The search flag makes the swap back happen only while a filtered view is shown.
			if (ExtractActivity.getSearch(activity) == 1) {
				ExtractActivity.setSearch(activity, 0);
				ExtractActivity.getListview1(activity).setLayoutParams(ExtractActivity.getParam(activity));
				ExtractActivity.getListview2(activity).setLayoutParams(ExtractActivity.getParam1(activity));
			}
			return true;
		}
		// name, packages and list1 must stay index-aligned, since one index reads all three.
		for (int i = 0; i < name.size(); i++) {
			// Case-insensitive substring match on name or package. For example, "SPLIT" becomes
			// "split" and matches package a.split.
			if (name.get(i).toLowerCase().contains(query) || packages.get(i).toLowerCase().contains(query)) {
				name1.add(name.get(i));
				packages1.add(packages.get(i));
				list2.add(list1.get(i));
			}
		}
		ExtractActivity.getListview2(activity).setAdapter(activity.new Listview2Adapter(list2));
		ExtractActivity.setSearch(activity, 1);
		ExtractActivity.getListview1(activity).setLayoutParams(ExtractActivity.getParam1(activity));
		ExtractActivity.getListview2(activity).setLayoutParams(ExtractActivity.getParam(activity));
		return true;
	}
	
}
