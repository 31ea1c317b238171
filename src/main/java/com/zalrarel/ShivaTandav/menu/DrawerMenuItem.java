/*
 * Holds one side-menu row's title text and icon resource id, both fixed when the item is built.
 */
package com.zalrarel.ShivaTandav.menu;

public class DrawerMenuItem {
	private String title;
	private int icon;

	public DrawerMenuItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
