/*
 * Submits a comment for the item whose map is stored as the header view's tag; nothing happens
 * when the tag is null. A blank trimmed comment shows the input's hint as a toast and refocuses
 * the input. Otherwise, a CommentPostTask receives rank, comment, goods_id and rec_id, in that
 * order.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RatingBar;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class ToCommentSubmitClickListener implements OnClickListener {
	private final EditText	commentText;
	private final RatingBar	ratingBar;
	final ToCommentItemList list;
	
	ToCommentSubmitClickListener(ToCommentItemList list, EditText commentText, RatingBar ratingBar) {
		this.list = list;
		this.commentText = commentText;
		this.ratingBar = ratingBar;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View view) {
		HashMap<String, String>	data	= (HashMap<String, String>)this.list.headerView.getTag();
		if (data != null){
			String	comment	= this.commentText.getText().toString().trim();
			if (!StringUtil.isNotEmpty(comment)) {
				this.list.locationHelper.showToast(commentText.getHint().toString(), 300);
				commentText.requestFocus();
			} else {
				// The rating is sent as float text; for example, 4 stars gives "4.0".
				String	rank	= String.valueOf(ratingBar.getRating());
				String	recId	= data.get("rec_id");
				String	goodsId	= data.get("goods_id");
				new CommentPostTask(list).execute(rank, comment, goodsId, recId);
			}
		}
	}
}
