/*
 * Builds a vertical, centred stack made of an icon with two text lines below it. The children are
 * created in code rather than inflated. When layout attributes are given, they supply the initial
 * icon and both texts. The setters and setTexts change the contents afterwards.
 */
package com.galdaria.xcx.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dlzh.jinyu151582020.jy.R

class ImageTextView:LinearLayout {
	
	private lateinit var topIcon: ImageView
	private lateinit var firstTextView: TextView
	private lateinit var secendTextView: TextView
	
	fun setFirstTextView(text: String?) {
		this.firstTextView?.text = text
	}
	
	fun setSecendTextView(text: String?) {
		this.secendTextView?.text = text
	}
	
	fun setTopIcon(res: Int) {
		this.topIcon?.setImageResource(res)
	}
	
	/**
	 * Passing null attributes leaves the icon and both texts empty until the setters are called.
	 */
	constructor(context: Context) : super(context) {
		initViews(context, null)
	}
	
	private fun initViews(context: Context, attrs: AttributeSet?) {
		orientation = VERTICAL
		gravity = Gravity.CENTER
		topIcon = ImageView(context)
		firstTextView = TextView(context)
		secendTextView = TextView(context)
		
		// The styled attributes supply the icon and both texts. The TypedArray is recycled once
		// they have been read.
		attrs?.let {
			val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView)
			val icon = typedArray.getDrawable(R.styleable.ImageTextView_itv_icon)
			val firstText = typedArray.getString(R.styleable.ImageTextView_itv_first_text)
			val secendText = typedArray.getString(R.styleable.ImageTextView_itv_second_text)
			topIcon.setImageDrawable(icon)
			firstTextView.text = firstText
			secendTextView.text = secendText
			typedArray.recycle()
		}
		// Children are added in order, so the icon sits on top, then the first text, then the
		// second.
		addView(topIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
		addView(firstTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
		addView(secendTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
	}
	
	
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		initViews(context, attrs)
	}
	
	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
		context,
		attrs,
		defStyle
	) {
		initViews(context, attrs)
	}
	
	constructor(context: Context?, attrs: AttributeSet?, defStyleAt: Int, defStyleRes: Int) : super(
		context,
		attrs,
		defStyleAt,
		defStyleRes
	) {}
	
	/**
	 * The first text goes through its setter, while the second is assigned directly so it can take
	 * any CharSequence.
	 */
	fun setTexts(firstText: String?, secendText: CharSequence?) {
		this.setFirstTextView(firstText)
		this.secendTextView.text = secendText
	}
}
