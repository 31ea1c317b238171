/*
 * Supplies a ViewPager with one page per drawable resource id. Each page inflates item_images,
 * decodes the resource at its position into a bitmap and shows it in the page's ImageView. The
 * inflated page itself is the key object handed back to the pager, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package com.zalrarel.ShivaTandav.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.zalrarel.ShivaTandav.R;

public class ImagePagerAdapter extends PagerAdapter implements
		View.OnClickListener {
	private Context context;
	private LayoutInflater inflater;
	private int[] imageIds;
	private ImageView imageView;

	public ImagePagerAdapter(Context context, int[] imageIds) {
		super();
		this.context = context;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displaymetrics);
		this.imageIds = imageIds;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public void onClick(View v) {

	}

	@Override
	public int getCount() {
		// Page count equals the array length, so an empty array yields no pages.
		return imageIds.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View itemView = inflater.inflate(R.layout.item_images, container,
				false);
		imageView = (ImageView) itemView.findViewById(R.id.imageView);
		// The bitmap is decoded from the resource again each time a page is instantiated, because
		// none is kept between pages.
		Bitmap bmp= BitmapFactory.decodeResource(context.getResources(), imageIds[position]);
		imageView.setImageBitmap(bmp);


		container.addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast requires the root of item_images to be a LinearLayout, since the object is the
		// view returned by instantiateItem.
		container.removeView((LinearLayout) object);
	}
}
