/*
 * Connects BargainStartFragment's package-private view fields to the views found by id in the
 * inflated layout, and sends clicks on friendHelp and memberRecord to the fragment's
 * onViewClicked. The constructor does every lookup at once. unbind undoes the binding by setting
 * each field to null and removing the two click listeners, and it can run only once.
 */
package com.galdaria.xcx.view.bargain;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.widget.BargainProgerssView;
import com.youth.banner.Banner;

import dlzh.jinyu151582020.jy.R;

public class BargainStartFragment_ViewBinding implements Unbinder {
  private BargainStartFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields have been set to null.
   */
  private View friendHelpView;

  private View memberRecordView;

  /**
   * findRequiredViewAsType throws if an id is missing from source or its view has a different
   * type, so a layout that drops any of these views fails at bind time, not later when the view is
   * used.
   */
  public BargainStartFragment_ViewBinding(final BargainStartFragment target, View source) {
    this.target = target;

    View view;
    // Several ids differ from their field names (stateView, progressMsg, progressView,
    // buyCountDownView); the quoted strings appear only in the error message.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'statusView'", MultipleStatusView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.inventoryView = Utils.findRequiredViewAsType(source, R.id.inventoryView, "field 'inventoryView'", CommonTextView.class);
    target.progrssMsg = Utils.findRequiredViewAsType(source, R.id.progressMsg, "field 'progrssMsg'", SuperTextView.class);
    target.progerssView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progerssView'", BargainProgerssView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
    target.lowestPrice = Utils.findRequiredViewAsType(source, R.id.lowestPrice, "field 'lowestPrice'", TextView.class);
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.countDownLayout, "field 'countDownLayout'", LinearLayout.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", TextView.class);
    // friendHelp is found as a plain View first, so the same view object is stored in the field
    // and gets the click listener.
    view = Utils.findRequiredView(source, R.id.friendHelp, "field 'friendHelp' and method 'onViewClicked'");
    target.friendHelp = Utils.castView(view, R.id.friendHelp, "field 'friendHelp'", TextView.class);
    friendHelpView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.memberRecord, "field 'memberRecord' and method 'onViewClicked'");
    target.memberRecord = Utils.castView(view, R.id.memberRecord, "field 'memberRecord'", TextView.class);
    memberRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.consumptionCountDownView = Utils.findRequiredViewAsType(source, R.id.buyCountDownView, "field 'consumptionCountDownView'", TextView.class);
    target.buyCountDownLayout = Utils.findRequiredViewAsType(source, R.id.buyCountDownLayout, "field 'buyCountDownLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BargainStartFragment target = this.target;
    // A null target means unbind has already run; a second call throws instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.shareLayout = null;
    target.banner = null;
    target.name = null;
    target.inventoryView = null;
    target.progrssMsg = null;
    target.progerssView = null;
    target.originalPrice = null;
    target.lowestPrice = null;
    target.countDownLayout = null;
    target.countDownView = null;
    target.friendHelp = null;
    target.memberRecord = null;
    target.consumptionCountDownView = null;
    target.buyCountDownLayout = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it.
    friendHelpView.setOnClickListener(null);
    friendHelpView = null;
    memberRecordView.setOnClickListener(null);
    memberRecordView = null;
  }
}
