/*
 * Binds rows of SearchResult's list. With jijiuMode 1 it uses SimpleAdapter's plain binding only.
 * Otherwise it also shows a price line when the row's jiage is not empty. If the show-list-picture
 * preference is on, it loads the row image asynchronously from a URL built from picname.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

class ResultAdapter extends SimpleAdapter
{

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		HashMap info;
		ImageView imageView;
		TextView jiageField1;
		if(searchResult.jijiuMode == 1)
		{
			view = super.getView(position, convertView, parent);
		} else
		{
			info = (HashMap)getItem(position);
			view = super.getView(position, convertView, parent);
			imageView = (ImageView)view.findViewById(2131230889);
			jiageField1 = (TextView)view.findViewById(2131231022);
			// Row views are recycled, so the price line is hidden first and shown again only for
			// rows with a price. Without this, a reused view could keep an earlier row's price.
			if(jiageField1.getVisibility() == View.VISIBLE)
				jiageField1.setVisibility(View.GONE);
			if(!((String)info.get("jiage")).equals(""))
			{
				jiageField1.setVisibility(View.VISIBLE);
				jiageField1.setText((new StringBuilder("\u53C2\u8003\u4EF7\u683C:\uFFE5")).append((String)info.get("jiage")).toString());
			}
			imageView.setPadding(10, 0, 18, 0);
			// The preference defaults to true, so pictures show unless they are turned off.
			if(!(PreferenceManager.getDefaultSharedPreferences(searchResult).getBoolean("setting_show_list_pic", true)))
			{
				imageView.setVisibility(View.GONE);
			} else
			{
				imageView.setVisibility(View.VISIBLE);
				if("".equals((String)info.get("picname")))
				{
					imageView.setImageBitmap(searchResult.placeholderBitmap);
					// A pending load for the row this view showed before must not land here.
					imageView.setTag(null);
				}
				else
				{
					// The resource string serves as a MessageFormat pattern whose single argument
					// is picname, URL-encoded as UTF-8.
					String imgUrl = searchResult.getString(2131427805);
					try
					{
						imgUrl = MessageFormat.format(imgUrl, new Object[] {
							URLEncoder.encode(((String)info.get("picname")).toString(), "UTF-8")
						});
					}
					catch(UnsupportedEncodingException e)
					{
						// If encoding fails, imgUrl stays the unformatted pattern.
						e.printStackTrace();
					}
					// errorBitmap shows until the load completes. ResultImageCallback2 tags the
					// view with itself, so a late result for a view rebound to another row is
					// dropped.
					imageView.setImageBitmap(searchResult.errorBitmap);
					searchResult.imageLoader = new AsyncImageLoader();
					searchResult.imageLoader.loadDrawable(imgUrl, new ResultImageCallback2(this, imageView));
				}
			}
		}
		return view;
	}

	final SearchResult searchResult;

	ResultAdapter(SearchResult searchResult, Context context, List list, int resource, String from[], int to[])
	{
		super(context, list, resource, from, to);
		this.searchResult = searchResult;
	}
}
