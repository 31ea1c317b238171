/*
 * Applies the saved theme style, list color and layout background. Each is stored as a resource id
 * in AppPreferences, and each falls back to its blue variant.
 */
package com.zalrarel.ShivaTandav.common;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalrarel.ShivaTandav.R;

public abstract class ThemeUtils {


	public static void applyThemeStyle(Activity activity) {

		int currentStyle = AppPreferences.getInt("change_style_theme");
		// getInt returns -1 for a missing key, so -1 selects the blue default.
		int style = currentStyle==-1? R.style.blue:currentStyle;
		activity.getTheme().applyStyle(style,true);
	}

	public static void applyListColor(ListView listView) {
		int currentColor = AppPreferences.getInt("change_theme_color");
		int color = currentColor==-1? R.color.end_color_blue:currentColor;
		listView.setBackgroundResource(color);
	}

	public static void applyLayoutBackground(Activity activity) {
		// The activity's layout must contain a view with id layoutParent.
		ViewGroup layout = (ViewGroup) activity
				.findViewById(R.id.layoutParent);
		int currentBackground = AppPreferences.getInt("change_theme");
		int background = currentBackground==-1?R.drawable.gradient_background_blue:currentBackground;
		layout.setBackgroundResource(background);
	}
}
