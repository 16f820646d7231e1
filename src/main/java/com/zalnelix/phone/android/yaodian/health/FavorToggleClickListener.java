package com.zalnelix.phone.android.yaodian.health;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

class FavorToggleClickListener implements View.OnClickListener
{
  final YangShengDetail activity;

  FavorToggleClickListener(YangShengDetail paramYangShengDetail)
  {
    this.activity = paramYangShengDetail;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.activity.data == null || this.activity.data.size() == 0)
    {
      Toast.makeText(this.activity, R.string.insert_favor_failed, Toast.LENGTH_SHORT).show();
      return;
    }
    Resources localResources = this.activity.getResources();
    if ((paramView.getTag() != null) && (!localResources.getString(R.string.favor_false).equals(paramView.getTag().toString())))
    {
    	//切换按钮，执行同一个方法，取消收藏的逻辑走这里
      if (localResources.getString(R.string.favor_true).equals(paramView.getTag().toString()))
      {
        if (this.activity.favoriteManager.removeFavor(((String)this.activity.data.get("id")).toString()))
        {
          Toast.makeText(this.activity, R.string.delete_favor_succeed, Toast.LENGTH_LONG).show();
          paramView.setTag(localResources.getString(R.string.favor_false));
          this.activity.showErrorTitle(paramView.getTag().toString());
        }
        else
        {
          Toast.makeText(this.activity, R.string.delete_favor_failed, Toast.LENGTH_LONG).show();
        }
      }
    }
    else
      //添加收藏的逻辑走这里
    {
      if (this.activity.favoriteManager.saveParams(this.activity.data))
      {
        paramView.setTag(localResources.getString(R.string.favor_true));
        this.activity.showErrorTitle(paramView.getTag().toString());
        Toast.makeText(this.activity, R.string.insert_favor_succeed, Toast.LENGTH_LONG).show();
      }
      else
      {
        Toast.makeText(this.activity, R.string.insert_favor_failed, Toast.LENGTH_LONG).show();
      }
    }
  }
}
