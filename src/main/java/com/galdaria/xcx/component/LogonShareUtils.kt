/*
 * Loads optional Tencent and WeiBo classes from this package by name, creates one instance of each
 * when the object is first used, and passes activity results to them by reflection.
 * onLogonActivityResult picks a target by request code and ignores any other code. Because the
 * classes are only found at run time, a missing class leaves its instance null. Forwarding to it
 * then does nothing, and failures while forwarding are printed rather than thrown.
 */
package com.galdaria.xcx.component

import android.content.Intent

object LogonShareUtils {
    var tencent:Any? = null
    var wbObject:Any? = null
    /**
     * Runs once, on first access to the object, so both fields hold whatever these factories
     * returned at that moment.
     */
    init {
        tencent = instanceTencent()
        wbObject = instanceWeiBo()
    }
    private fun instanceWeiBo(): Any? {
        var tencent: Any?
        val loadWeiBoClass = loadWeiBoClass()
        tencent = if (loadWeiBoClass != null) {
            loadWeiBoClass.newInstance()
        } else {
            return null
        }

        return tencent
    }

    fun instanceTencent(): Any? {
        var tencent: Any?
        try {
            val loadTencentClass = loadTencentClass()
            tencent = if (loadTencentClass != null) {
                // getConstructor needs a public no-argument constructor. Any failure, including
                // ClassNotFoundException from loadTencentClass, leaves tencent null.
                loadTencentClass.getConstructor().newInstance()
            } else {
                return null
            }
        } catch (e: Exception) {
            tencent = null
        }

        return tencent
    }
    fun loadTencentClass(): Class<*>? {
        // Unlike loadWeiBoClass, this throws when the class is absent. The catches in
        // instanceTencent and onTenectActivityResult absorb it.
        return Class.forName("com.galdaria.xcx.component.Tencent")
    }
    fun loadWeiBoClass(): Class<*>? {
        return try {
            // Returns null when the class cannot be found, and onWBCallback then skips forwarding.
            Class.forName("com.galdaria.xcx.component.WeiBo")
        } catch (e: Exception) {
            null
        }

    }


    fun onLogonActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 11101 and 10104 both go to the Tencent path, and 32973 goes to the WeiBo path. There is
        // no else branch.
        when (requestCode) {
            11101 -> onTenectActivityResult(requestCode, resultCode, data)
            10104 -> onTenectActivityResult(requestCode, resultCode, data)
            32973 -> onWBCallback(requestCode, resultCode, data)
        }
    }

    private fun onTenectActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (tencent != null) {
            try {
                val loadTencentClass = loadTencentClass()
                val cls = loadTencentClass
                // The target must expose a public method with an (int, int, Intent) signature. The
                // class is looked up again on each call instead of being cached.
                val method = cls!!.getMethod(
                    "onLogonActivityResult",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Intent::class.java
                )
                method.invoke(tencent, requestCode, resultCode, data)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    private fun onWBCallback(requestCode: Int, resultCode: Int, data: Intent?) {
        val cls = loadWeiBoClass()
        if (cls != null) {
            try {
                val method = cls.getMethod(
                    "onWBCallback",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Intent::class.java
                )
                // Exceptions from the lookup or the call are printed and not passed back to the
                // caller.
                method.invoke(wbObject, requestCode, resultCode, data)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


}
