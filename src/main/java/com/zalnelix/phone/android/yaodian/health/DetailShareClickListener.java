/*
 * Share button handler for the detail screen. It builds the share text from two string resources
 * filled with the item's title and id. It turns the drawable of the current image view into bytes.
 * It passes all of this to ShareUtil.share, together with a ShareCallback that is created once in
 * the constructor.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ShareCallback;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.umeng.api.sns.UMSnsService;

import java.text.MessageFormat;

class DetailShareClickListener implements View.OnClickListener
{
  final YangShengDetail activity;
  UMSnsService.DataSendCallbackListener callbackListener;

  DetailShareClickListener(YangShengDetail activity)
  {
    this.activity = activity;
    this.callbackListener = new ShareCallback(activity);
  }

  @Override
  public void onClick(View view)
  {
	String shareText;
	// The inner format fills the second resource with the item id. Its result becomes the second
	// argument of the outer format, after the title.
	shareText = MessageFormat.format(this.activity.getString(2131427738), new Object[] { this.activity.data.get("title"), MessageFormat.format(this.activity.getString(2131427737), new Object[] { this.activity.data.get("id") }) });

	Drawable drawable = ((ImageView)this.activity.findViewById(2131230900)).getDrawable();
	Bitmap bmpImg = ShareUtil.drawableToBitmap(drawable);
	byte[] imageBytes = ShareUtil.bitmapToBytes(bmpImg);
	// view.getId() is passed through, so ShareUtil.share receives the id of the button that was
	// clicked.
	ShareUtil.share(view.getContext(), view.getId(),  shareText, imageBytes, this.callbackListener);
  }
}
