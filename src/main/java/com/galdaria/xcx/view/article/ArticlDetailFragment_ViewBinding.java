/*
 * Binds the short title, date and Browser views of ArticlDetailFragment from its layout and clears
 * them on unbind.
 */
package com.galdaria.xcx.view.article;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaria.xcx.widget.browser.Browser;

import dlzh.jinyu151582020.jy.R;

public class ArticlDetailFragment_ViewBinding implements Unbinder {
  private ArticlDetailFragment target;

  public ArticlDetailFragment_ViewBinding(ArticlDetailFragment target, View source) {
    this.target = target;

    target.articleShortTitle = Utils.findRequiredViewAsType(source, R.id.articleShortTitle, "field 'articleShortTitle'", TextView.class);
    target.articleDate = Utils.findRequiredViewAsType(source, R.id.articleDate, "field 'articleDate'", TextView.class);
    // Each lookup throws when the layout lacks the id or holds a view of another type, so all
    // three views must be present.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", Browser.class);
  }

  @Override
  public void unbind() {
    ArticlDetailFragment target = this.target;
    // Unbinding twice fails here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleShortTitle = null;
    target.articleDate = null;
    target.webview = null;
  }
}
