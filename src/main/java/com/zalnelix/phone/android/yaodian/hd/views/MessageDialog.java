/*
 * A themed dialog with a title, a close button and a content container. show() fills the container
 * either with a caller-inflated custom layout or with a message layout whose cancel and ok buttons
 * appear only when a listener is set. setMessage, setLeftButton and setRightButton must be called
 * before show(), because show() reads them when it builds the content. Button taps go through
 * onClick to the stored DialogInterface listeners.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.R;

public class MessageDialog extends Dialog implements android.view.View.OnClickListener {

	private TextView titleView;
	private ImageButton closeButton;
	
	private CharSequence message;
	private FrameLayout contentContainer;
	private OnClickListener leftListener;
	private OnClickListener rightListener;
	
	/**
	 * show() inflates this layout for plain messages, and it must contain the tvmessage, M_layout,
	 * cancel_button and ok_button views that are looked up afterwards.
	 */
	private static final int CONTENT_LAYOUT = R.layout.dialog_content;
	/**
	 * Zero means no custom view has been set. Any other value makes show() skip building the
	 * message content.
	 */
	private int customLayoutId;

	public MessageDialog(Context context) {
		this(context, R.style.dialog);
	}

	public MessageDialog(Context context, int theme) {
		super(context, theme);
		// The content view must be set before initViews(), since the findViewById lookups search
		// this layout.
		setContentView(R.layout.popupcontentdialog);
		initViews();
	}

	public MessageDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	private void initViews() {
		this.titleView = (TextView) findViewById(R.id.history_title);
		this.closeButton = (ImageButton) findViewById(R.id.history_close);
		contentContainer = (FrameLayout) findViewById(R.id.dialog_content_container);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		this.titleView.setText(title);
	}

	@Override
	public void onClick(View v) {
		// The close button dismisses the dialog. Cancel and ok only call their listener, passing
		// their own id as which, so the dialog stays open unless the listener dismisses it.
		switch(v.getId())
		{
		case R.id.history_close:
			dismiss();
			break;
		case R.id.cancel_button:
			if (leftListener != null) {
				leftListener.onClick(this, R.id.cancel_button);
			}
			break;
			
		case R.id.ok_button:
			if (rightListener != null) {
				rightListener.onClick(this, R.id.ok_button);
			}
			break;
		}
	}

	public void setCustomView (int layoutId) {
		this.customLayoutId = layoutId;
		LayoutInflater infalter = getLayoutInflater();
		View view = infalter.inflate(customLayoutId, null);
		// The container is not cleared first, so calling this twice stacks both layouts.
		contentContainer.addView(view);
	}
	
	@Override
	public void show() {
		if(customLayoutId != 0) {
			super.show();
			return;
		}
		// With a null or empty message the container is left as it is and the dialog shows without
		// message content.
		if(message != null && !"".equals(message)) {
			LayoutInflater infalter = getLayoutInflater();
			View view = infalter.inflate (CONTENT_LAYOUT, null);
			// Clearing the container first keeps repeated show() calls from adding another copy of
			// the message layout.
			contentContainer.removeAllViews();
			contentContainer.addView(view);
			TextView textView = (TextView) findViewById(R.id.tvmessage);
			textView.setText(message);
			// Both buttons are wired when either listener exists. Tapping the button without a
			// listener does nothing.
			if(leftListener != null || rightListener != null) {
				LinearLayout buttonlayout = (LinearLayout) findViewById(R.id.M_layout);
				buttonlayout.setVisibility(View.VISIBLE);
				Button cancelButton = (Button) findViewById(R.id.cancel_button);
				Button okButton = (Button) findViewById(R.id.ok_button);
				cancelButton.setOnClickListener(this);
				okButton.setOnClickListener(this);
			}
		}
		super.show();
	}

	public void setMessage(CharSequence message) {
		this.message = message;
	}

	public void setRightButton(OnClickListener listener) {
		// A null argument is ignored, so a listener that has been set cannot be removed this way.
		if(listener != null) {
			rightListener = listener;
		}
	}

	public void setLeftButton(OnClickListener listener) {
		if(listener != null) {
			leftListener = listener;
		}
	}
	/**
	 * String arguments take this overload. If the message layout is already inflated, the text is
	 * updated at once; otherwise it waits for show().
	 */
	public void setMessage(String msg) {
		if(msg != null && !"".equals(msg)) {
			this.message = msg;
			TextView textView = (TextView) findViewById(R.id.tvmessage);
			if(textView != null) {
				textView.setText(msg);
			}
		}
	}
	
	public void setCloseEnabled(boolean enabled) {
		closeButton.setEnabled(enabled);
	}

	public String getMessage() {
		// Throws NullPointerException if no message was ever set.
		return this.message.toString();
	}
}
