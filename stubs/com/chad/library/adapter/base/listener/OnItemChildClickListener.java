// Stand-in for BRVAH 2.x listener.OnItemChildClickListener: an item touch listener that reports taps on the child views
// a row registered with addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Only single taps on registered child views are reported here; the library version builds on
 * SimpleClickListener, which also handles item clicks, long presses and pressed states.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null) detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent ev) {
                View child = rv.findChildViewUnder(ev.getX(), ev.getY());
                if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) return false;
                RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
                if (!(holder instanceof BaseViewHolder)) return false;
                BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
                Rect rect = new Rect();
                for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                    View v = child.findViewById(id);
                    if (v != null && v.isShown() && v.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        onSimpleItemChildClick(adapter, v, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                        return true;
                    }
                }
                return false;
            }
        });
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) { }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
}
