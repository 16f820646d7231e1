/*
 * Favorite button handler for the detail screen that uses the view's tag as toggle state. No tag,
 * or a tag equal to the favor_false string, means the item is not saved, and a click saves
 * activity.data through favoriteManager. A tag equal to favor_true means the item is saved, and a
 * click removes the record by id. On success the tag flips and showErrorTitle is called with the
 * new tag. Each outcome shows a toast.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

class FavorToggleClickListener implements View.OnClickListener
{
  final YangShengDetail activity;

  FavorToggleClickListener(YangShengDetail activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Without loaded data there is nothing to save or remove, so the click only reports failure.
    if (this.activity.data == null || this.activity.data.size() == 0)
    {
      Toast.makeText(this.activity, R.string.insert_favor_failed, Toast.LENGTH_SHORT).show();
      return;
    }
    Resources resources = this.activity.getResources();
    // A tag that matches neither string enters this branch, but neither inner case applies, so the
    // click changes nothing.
    if ((view.getTag() != null) && (!resources.getString(R.string.favor_false).equals(view.getTag().toString())))
    {
    	//切换按钮，执行同一个方法，取消收藏的逻辑走这里
      if (resources.getString(R.string.favor_true).equals(view.getTag().toString()))
      {
        // Removal is keyed by the id entry of the data map. The tag changes only if removeFavor
        // returns true.
        if (this.activity.favoriteManager.removeFavor(((String)this.activity.data.get("id")).toString()))
        {
          Toast.makeText(this.activity, R.string.delete_favor_succeed, Toast.LENGTH_LONG).show();
          view.setTag(resources.getString(R.string.favor_false));
          this.activity.showErrorTitle(view.getTag().toString());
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
        view.setTag(resources.getString(R.string.favor_true));
        this.activity.showErrorTitle(view.getTag().toString());
        Toast.makeText(this.activity, R.string.insert_favor_succeed, Toast.LENGTH_LONG).show();
      }
      else
      {
        Toast.makeText(this.activity, R.string.insert_favor_failed, Toast.LENGTH_LONG).show();
      }
    }
  }
}
