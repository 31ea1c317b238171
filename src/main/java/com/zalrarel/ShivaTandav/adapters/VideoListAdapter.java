/*
 * Renders VideoItem rows from custom_layout_video, picking the row icon by the adapter's view mode
 * and showing each item's title. Each row slides in with a direction chosen by comparing its
 * position with the last row drawn, and that position is kept in the adapter between calls.
 */
package com.zalrarel.ShivaTandav.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrarel.ShivaTandav.R;
import com.zalrarel.ShivaTandav.model.VideoItem;

import java.util.ArrayList;

public class VideoListAdapter extends ArrayAdapter<VideoItem> {

	private Context context;
	private LayoutInflater inflater;
	private VideoItem video;
	private ArrayList<VideoItem> videos;
	private int viewMode;
	private View mParentView;
	private int lastPosition;

	public VideoListAdapter(Context context ,int viewMode, ArrayList<VideoItem> videos ) {

		super(context, viewMode, videos);
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.viewMode = viewMode;
		this.videos =videos;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mParentView = convertView;
		ImageView ivIcon;
		TextView txtVideoName;

		if (mParentView == null) {
			mParentView = inflater.inflate(R.layout.custom_layout_video, null);
		}
try {
	System.out.println("----------------------"+videos);
	video = videos.get(position);
	if (video != null) {
		// Mode 2 shows the more icon and mode 1 the video icon; any other mode leaves the icon
		// already in the row.
		switch (viewMode) {
			case 2:
				ivIcon = (ImageView) mParentView.findViewById(R.id.ivIcon);
				ivIcon.setImageResource(R.drawable.more);
				break;
			case 1:
				ivIcon = (ImageView) mParentView.findViewById(R.id.ivIcon);
				ivIcon.setImageResource(R.drawable.video);
				break;
			default:
				break;
		}
		txtVideoName = (TextView) mParentView.findViewById(R.id.txtVideoName);
		txtVideoName.setText(videos.get(position).getTitle());

	}
}catch (Exception e){
	// A failure while binding is only printed, and the row is still animated and returned.
	e.printStackTrace();
}
		// Example: drawing row 5 after row 4 uses slide_in_left_list, and drawing row 3 next uses
		// slide_in_right_list. lastPosition starts at 0, so a first draw of row 0 takes the
		// right-hand animation.
		Animation animation = AnimationUtils
				.loadAnimation(
						context,
						(position > lastPosition) ? R.anim.slide_in_left_list
								: R.anim.slide_in_right_list);
		mParentView.startAnimation(animation);
		lastPosition = position;
		return mParentView;
	}
}
