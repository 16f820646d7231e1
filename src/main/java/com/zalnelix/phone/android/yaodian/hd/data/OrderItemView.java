package com.zalnelix.phone.android.yaodian.hd.data;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.AppManager;
import com.zalnelix.phone.android.yaodian.health.R;
import com.zalnelix.phone.android.yaodian.health.ViewOrderList;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * One goods row of an order in ViewOrderList. The picture is tagged "ordersn-rec_id", the tag
 * ViewOrderList sends with its download request and looks the view up by when the picture arrives.
 */
public class OrderItemView {

	private final ViewOrderList activity;
	private final String ordersn;
	private final HashMap<String, Object> item;

	public OrderItemView(ViewOrderList activity, String ordersn, HashMap<String, Object> item) {
		this.activity = activity;
		this.ordersn = ordersn;
		this.item = item;
	}

	public View createView() {
		View view = activity.getLayoutInflater().inflate(R.layout.order_goods_item, null);
		((TextView) view.findViewById(R.id.goods_name)).setText((String) item.get("goods_name"));
		((TextView) view.findViewById(R.id.specification)).setText((String) item.get("specification"));
		((TextView) view.findViewById(R.id.price_txt)).setText("价格：" + item.get("price"));
		((TextView) view.findViewById(R.id.quantity_txt)).setText("数量：" + item.get("quantity"));

		ImageView image = (ImageView) view.findViewById(R.id.goods_image);
		image.setTag(ordersn + "-" + item.get("rec_id"));
		// A picture already downloaded sits in the tertiary cache under the URL's hash code.
		String url = (String) item.get("goods_image");
		if (url != null) {
			SoftReference<Bitmap> cached = AppManager.getInstance().getTertiaryCache().get("" + url.hashCode());
			if (cached != null && cached.get() != null) {
				image.setImageBitmap(cached.get());
			}
		}
		return view;
	}
}
