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

  DetailShareClickListener(YangShengDetail paramYangShengDetail)
  {
    this.activity = paramYangShengDetail;
    this.callbackListener = new ShareCallback(paramYangShengDetail);
  }

  @Override
  public void onClick(View paramView)
  {
	String str1;
	str1 = MessageFormat.format(this.activity.getString(2131427738), new Object[] { this.activity.data.get("title"), MessageFormat.format(this.activity.getString(2131427737), new Object[] { this.activity.data.get("id") }) });

	Drawable localDrawable = ((ImageView)this.activity.findViewById(2131230900)).getDrawable();
	Bitmap bmpImg = ShareUtil.drawableToBitmap(localDrawable);
	byte[] arrayOfByte = ShareUtil.bitmapToBytes(bmpImg);
	ShareUtil.share(paramView.getContext(), paramView.getId(),  str1, arrayOfByte, this.callbackListener);
  }
}
