/*
 * PDFView subclass that, while swiping vertically, lets the parent intercept touches once a wide
 * page's horizontal edge is reached.
 */
package com.bririlor.sxsf.Widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.barteksc.pdfviewer.PDFView;

public class PdfView extends PDFView {
    public PdfView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void moveTo(float offsetX, float offsetY, boolean fromExternalMove) {
        //处理父布局冲突
        if (isSwipeVertical()) {
            //如果是竖直
            if (toCurrentScale(getPageSize(getCurrentPage()).getWidth()) < getWidth()) {
                //pdf宽度小雨屏幕宽度的话就不用拦截取反了
            } else {
                // A positive offsetX means the left edge is already showing.
                if (offsetX > 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (toCurrentScale(getPageSize(getCurrentPage()).getWidth()) + offsetX < getWidth()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        super.moveTo(offsetX, offsetY, fromExternalMove);
    }
}
