/*
 * Binds a list of drawer menu items to rows of mainmenu_sidemenu_row, showing each item's icon and
 * title. Rows are recycled through convertView, and a row's id is simply its position.
 */
package com.zalrarel.ShivaTandav.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrarel.ShivaTandav.R;
import com.zalrarel.ShivaTandav.menu.DrawerMenuItem;

import java.util.ArrayList;

public class SideMenuAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<DrawerMenuItem> items;

	public SideMenuAdapter(Context context, ArrayList<DrawerMenuItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated only when no recycled row is offered; a reused row has its icon and title
			// overwritten below.
			convertView = inflater.inflate(R.layout.mainmenu_sidemenu_row, null);
		}

		ImageView imgIcon = (ImageView) convertView
				.findViewById(R.id.mainmenu_sidemenu_row_icon);
		// Below KitKat the first row's icon is left alone, so it keeps whatever the layout or a
		// recycled row already shows. Every other row, and every row on KitKat or later, gets the
		// item's icon.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || position != 0) {
			imgIcon.setImageResource(this.items.get(position).getIcon());
		}

		TextView txtTitle = (TextView) convertView
				.findViewById(R.id.mainmenu_sidemenu_row_title);
		txtTitle.setText(this.items.get(position).getTitle());

		return convertView;
	}
}
