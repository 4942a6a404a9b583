/*
 * Shows a toast through the context's application context; the plain function always uses the
 * short default duration.
 */
package com.galdaria.xcx.utils.toast

import android.content.Context
import android.widget.Toast

/**
 * Toast
 */
fun Context.showToast(content: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(applicationContext, content, duration).show()
}

fun showToast(context: Context, content: String) = context.showToast(content)
