/*
 * Stand-in for the share SDK's emoji grid adapter (outside code that no registry serves).
 * The faces are the app's drawables umeng_share_face_01 to _12, found by name.
 */
package com.umeng.api.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.umeng.api.sns.UMSnsService;

public class ImageAdapter extends BaseAdapter {

	/** Drawable ids of the faces, in grid order. */
	public static int[] mImage = new int[12];

	private Context context;

	public ImageAdapter(Context context, UMSnsService.SHARE_TO platform) {
		this.context = context;
		for (int i = 0; i < mImage.length; i++) {
			mImage[i] = context.getResources().getIdentifier(String.format("umeng_share_face_%02d", i + 1), "drawable",
					context.getPackageName());
		}
	}

	public int getCount() {
		return mImage.length;
	}

	public Object getItem(int position) {
		return mImage[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView face = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		face.setImageResource(mImage[position]);
		return face;
	}
}
