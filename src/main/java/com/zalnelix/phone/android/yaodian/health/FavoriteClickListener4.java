package com.zalnelix.phone.android.yaodian.health;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

/**
 * 按症状自查-收藏的监听器--处理收藏和取消收藏
 */
class FavoriteClickListener4
implements View.OnClickListener
{
  
  final SymptomDetail detail;
  
  FavoriteClickListener4(SymptomDetail detail)
  {
    this.detail = detail;
  }
  
  @Override
  public void onClick(View v)
  {
    // When no detail is loaded, favoriting is refused with the same message as a failed add.
    if ((detail.detailData == null) || (detail.detailData.size() == 0))
    {
      Toast.makeText(detail, R.string.insert_favor_failed, Toast.LENGTH_SHORT).show();
    }
    else
    {
      Resources r = detail.getResources();
      // The view's tag holds the current state as a resource string. A null tag counts as the
      // not-favorited state, so the first click adds. Adding stores detailData, while removing is
      // keyed by its id.
      if (v.getTag() == null || r.getString(R.string.favor_false).equals(v.getTag().toString()))
      {
        if (detail.favoriteStore.saveParams(detail.detailData))
        {
          // The tag changes only after the DAO reports success, so a failed add or remove keeps
          // the old state.
          v.setTag(r.getString(R.string.favorite));
          detail.showTitle(v.getTag().toString());
          Toast.makeText(detail, R.string.insert_favor_succeed, Toast.LENGTH_SHORT).show();
        }
        else
        {
          Toast.makeText(detail, R.string.insert_favor_failed, Toast.LENGTH_SHORT).show();
        }
      }
      else if (r.getString(R.string.favor_true).equals(v.getTag().toString()))
      {
        if (detail.favoriteStore.remove((String)detail.detailData.get("id")))
        {
          v.setTag(r.getString(R.string.favor_false));
          detail.showTitle(v.getTag().toString());
          Toast.makeText(detail, R.string.delete_favor_succeed, Toast.LENGTH_SHORT).show();
        }
        else
        {
          Toast.makeText(detail, R.string.delete_favor_failed, Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
}
