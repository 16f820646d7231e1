/*
 * Shares the current symptom by building text from zz_name and a second formatted string carrying
 * the detail's id. It turns the drawable shown in one view of the detail screen into bytes. Both
 * go to ShareUtil.share together with the tapped view's id.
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

/**
 * 更多分享，分享的
 * <按症状自查DETAIL页面使用的>
 */
class ShareClickListener5
  implements View.OnClickListener
{
  
  final SymptomDetail detail;
  /**
   * Created once per listener and reused for every share started from it.
   */
  UMSnsService.DataSendCallbackListener shareCallback;
  
  ShareClickListener5(SymptomDetail detail)
  {
    this.detail = detail;
    shareCallback = new ShareCallback(detail);
  }
  
  @Override
  public void onClick(View v)
  {
    //分享内容
    String shareText = MessageFormat.format(detail.getString(R.string.symptom_share_text), new Object[] { detail.detailData.get("zz_name"), MessageFormat.format(detail.getString(2131427901), new Object[] { detail.detailData.get("id") }) });
    // The image is whatever drawable that view holds at tap time, so sharing before an image loads
    // sends the one shown then.
    Drawable drawable = ((ImageView)detail.findViewById(2131231197)).getDrawable();
    Bitmap bitmap = ShareUtil.drawableToBitmap(drawable);
    byte[] image = ShareUtil.bitmapToBytes(bitmap);
    
    ShareUtil.share(v.getContext(), v.getId(), shareText, image, shareCallback);
  }
}
