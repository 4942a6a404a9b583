// Stand-in for RecyclerViewDivider 2.x: a coloured divider of a given size between the items of a linear or grid list.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size, insetStart, insetEnd;
    private final boolean hideLast;

    private RecyclerViewDivider(Builder b) {
        paint.setColor(b.color);
        size = b.size;
        insetStart = b.insetStart;
        insetEnd = b.insetEnd;
        hideLast = b.hideLast;
    }

    public static Builder with(Context context) { return new Builder(context); }

    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view), count = state.getItemCount();
        if (pos == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        boolean vertical = lm.getOrientation() == RecyclerView.VERTICAL;
        int spans = 1, spanIndex = 0, spanSize = 1, lastLine = count - 1, line = pos;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) lm).getSpanSizeLookup();
            spans = ((GridLayoutManager) lm).getSpanCount();
            spanIndex = lookup.getSpanIndex(pos, spans);
            spanSize = lookup.getSpanSize(pos);
            line = lookup.getSpanGroupIndex(pos, spans);
            lastLine = lookup.getSpanGroupIndex(count - 1, spans);
        }
        int across = size * (spans - 1) / spans, before = spanIndex * size / spans, after = across - before - (spanSize - 1) * size / spans;
        int along = hideLast && line == lastLine ? 0 : size;
        if (spanSize == spans) before = after = 0;
        if (vertical) out.set(before, 0, Math.max(0, after), along);
        else out.set(0, before, along, Math.max(0, after));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            int l = v.getLeft() - lm.getLeftDecorationWidth(v), r = v.getRight() + lm.getRightDecorationWidth(v);
            int t = v.getTop() - lm.getTopDecorationHeight(v), b = v.getBottom() + lm.getBottomDecorationHeight(v);
            c.drawRect(l + insetStart, v.getBottom(), r - insetEnd, b, paint);
            c.drawRect(v.getRight(), t + insetStart, r, b - insetEnd, paint);
            c.drawRect(l, t + insetStart, v.getLeft(), b - insetEnd, paint);
        }
    }

    public static class Builder {
        private int color = 0xFFE0E0E0, size, insetStart, insetEnd;
        private boolean hideLast;

        Builder(Context context) { size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)); }

        public Builder color(int color) { this.color = color; return this; }

        public Builder size(int size) { this.size = size; return this; }

        public Builder inset(int start, int end) { insetStart = start; insetEnd = end; return this; }

        public Builder hideLastDivider() { hideLast = true; return this; }

        public RecyclerViewDivider build() { return new RecyclerViewDivider(this); }
    }
}
