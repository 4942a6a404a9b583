/*
 * An EditText that shows a clear icon at its right edge while it is focused and holds text, and
 * empties itself when a touch is released over that icon. The constructor installs the icon and
 * registers the view as its own focus and text listener. onFocusChange and onTextChanged toggle
 * the icon through setClearIconVisible. onTouchEvent acts only while the right drawable is
 * present.
 */
package com.galdaria.xcx.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import dlzh.jinyu151582020.jy.R;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

	//删除按钮的引用
	private Drawable clearIcon;
	//控件是否有焦点
	private boolean focused;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initClearIcon();
	}

	/**
	 * 初始化
	 */
	private void initClearIcon() {
		// A right drawable supplied in XML becomes the icon; otherwise the clean_edit drawable is
		// used. Bounds are set because setCompoundDrawables draws using the drawable's own bounds.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.clean_edit);
		}
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		//默认设置不可见
		setClearIconVisible(false);
		//设置焦点变化的监听
		setOnFocusChangeListener(this);
		//设置输入框文本改变的监听
		addTextChangedListener(this);
	}



	//当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Checking the focused flag keeps text set while unfocused, such as from code, from
		// showing the icon.
		if (focused) {
			setClearIconVisible(s.length() > 0);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}

	//设置删除图标的显示与隐藏，并调用setCompoundDrawables为EditText绘制上去
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// The left, top and bottom drawables are passed back unchanged, so only the right slot is
		// swapped.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	//因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
	//当我们按下的位置在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度    和  EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// Slot 2 is null while the icon is hidden, so touches clear the text only when the
				// icon is visible.
				if (getCompoundDrawables()[2] != null) {
					boolean isclean;
						// The hit zone is horizontal only: x must be past the width minus the
						// total right padding, which includes the icon, and before the width minus
						// the plain right padding. The event still goes to super afterward, so
						// normal EditText handling runs.
						isclean=(event.getX() > (getWidth()
								- getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight()))));
					if (isclean)
						setText("");
				}
				break;

		}
		return super.onTouchEvent(event);
	}



}
