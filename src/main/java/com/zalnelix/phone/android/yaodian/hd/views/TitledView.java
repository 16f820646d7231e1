/*
 * A row view that inflates the titledview layout and exposes its left indicator, title, subtitle
 * and right indicator. The code constructor sets a black title, a gray subtitle, a hidden left
 * indicator and the item arrow on the right. The XML constructor takes the two indicator images
 * from styled attributes instead. Each setter skips a part whose view was not found.
 * setOnClickListener spreads one listener over the row, both indicators and the title; with null
 * it clears the row's listener and makes its background transparent.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.R;

public class TitledView extends LinearLayout {
        /**
         * The inflated row; the four part fields below point into it.
         */
        private View rootView = null;

        private ImageView leftIndicator = null;
        private TextView titleView = null;
        private TextView subTitleView = null;
        private ImageView rightIndicator = null;

        public TitledView(final Context context) {
                super(context);
                this.initView(context);

                if (this.titleView != null) {
                        // Opaque black in ARGB.
                        this.titleView.setTextColor(0xff000000);
                }

                if (this.subTitleView != null) {
                        // Opaque mid gray in ARGB.
                        this.subTitleView.setTextColor(0xff888888);
                }

                if (this.leftIndicator != null) {
                        this.leftIndicator.setVisibility(View.GONE);
                }

                if (this.rightIndicator != null) {
                        this.rightIndicator.setImageResource(R.drawable.item_arrow);
                        this.rightIndicator.setVisibility(View.VISIBLE);
                }
        }

        public TitledView(final Context context, final AttributeSet attrs) {
                super(context, attrs);

                this.initView(context);

                // Styleable index 2 holds the left indicator image and index 3 the right one.
                final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitledView);

                if (this.leftIndicator != null) {
                        // -1 marks the attribute as absent, so the left indicator is shown only
                        // when a resource is given.
                        final int res = array.getResourceId(2, -1);

                        if (res > -1) {
                                this.leftIndicator.setImageResource(res);
                                this.leftIndicator.setVisibility(View.VISIBLE);
                        } else {
                                this.leftIndicator.setVisibility(View.GONE);
                        }
                }

                if (this.rightIndicator != null) {
                        // Defaults to the item arrow, so after this constructor the right
                        // indicator is always visible when found.
                        final int res = array.getResourceId(3, R.drawable.item_arrow);
                        this.rightIndicator.setImageResource(res);
                        this.rightIndicator.setVisibility(View.VISIBLE);
                }

                array.recycle();
        }

        /*****************************************************************************************************************
         * 视图初始化
         ****************************************************************************************************************/
        private void initView(final Context context) {
                // Inflated without a parent, then added at full width and content height.
                this.rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                                R.layout.titledview, null);

                // If inflation yields nothing, all four part fields stay null and every getter
                // below returns null.
                if (this.rootView != null) {
                        this.addView(this.rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));

                        // A missing id leaves that field null, and the null checks in the
                        // constructors and setters then skip it.
                        this.leftIndicator = (ImageView) this.rootView.findViewById(R.id.titled_view_indicator_left);
                        this.rightIndicator = (ImageView) this.rootView.findViewById(R.id.titled_view_indicator_right);
                        this.titleView = (TextView) this.rootView.findViewById(R.id.titled_view_title);
                        this.subTitleView = (TextView) this.rootView.findViewById(R.id.titled_view_subtitle);
                }
        }

        /*****************************************************************************************************************
         * getter
         ****************************************************************************************************************/
        public ImageView getLeftIndicator() {
                return this.leftIndicator;
        }

        public TextView getTitleView() {
                return this.titleView;
        }

        public TextView getSubTitleView() {
                return this.subTitleView;
        }

        public ImageView getRightIndicator() {
                return this.rightIndicator;
        }

        /*****************************************************************************************************************
         * setter
         ****************************************************************************************************************/
        public void setTitle(final CharSequence title) {
                // Does nothing when the title view was not found.
                if (this.titleView != null) {
                        this.titleView.setText(title);
                }
        }

        public void setSubTitle(final CharSequence text) {
                if (this.subTitleView != null) {
                        this.subTitleView.setText(text);
                }
        }

        /**
         * Also makes the left indicator visible, undoing the hidden default from the constructors.
         */
        public void setIndicatorLeft(final int res) {
                if (this.leftIndicator != null) {
                        this.leftIndicator.setImageResource(res);
                        this.leftIndicator.setVisibility(View.VISIBLE);
                }
        }

        public void setIndicatorRight(final int res) {
                if (this.rightIndicator != null) {
                        this.rightIndicator.setImageResource(res);
                        this.rightIndicator.setVisibility(View.VISIBLE);
                }
        }

        @Override
        public void setOnClickListener(final OnClickListener onClickListener) {
                // Clickable children take taps inside their own bounds, so the same listener is
                // also set on them, letting taps on those parts reach it; the subtitle is not
                // included.
                if (onClickListener != null) {
                        super.setClickable(true);
                        // Calls super, so this override is not entered again.
                        super.setOnClickListener(onClickListener);

                        if (this.leftIndicator != null) {
                                this.leftIndicator.setClickable(true);
                                this.leftIndicator.setOnClickListener(onClickListener);
                        }

                        if (this.rightIndicator != null) {
                                this.rightIndicator.setClickable(true);
                                this.rightIndicator.setOnClickListener(onClickListener);
                        }

                        if (this.titleView != null) {
                                this.titleView.setClickable(true);
                                this.titleView.setOnClickListener(onClickListener);
                        }
                } else {
                        // Only the row's own listener is cleared here; the indicators and title
                        // are left as they were.
                        super.setOnClickListener(null);

                        super.setBackgroundResource(android.R.color.transparent);
                }
        }
}
