/*
 * Wraps an Android PopupWindow that is built once from a PopupWindowBuilder and then shown under
 * an anchor view. The builder collects the content view, the size and the animation, and create()
 * passes itself to the private constructor, which applies them.
 */
package com.bririlor.sxsf.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built with a fluent builder; it closes on a touch outside.
 */
public class CustomPopWindow {
    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        View view = builder.view;
        // A view can have only one parent, so it is detached from any earlier container before the
        // PopupWindow takes it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        popupWindow = new PopupWindow(view, builder.width, builder.height, true);
        // A background drawable must be set for setOutsideTouchable to dismiss the popup on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // 0 keeps the system's default popup animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        /**
         * Both dimensions default to WRAP_CONTENT, so the popup takes the size of its content
         * unless size() is called.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CustomPopWindow create() {
            if (view == null) {
                // Without a view, an empty View is used, so the constructor always has content.
                view = new View(context);
            }
            return new CustomPopWindow(this);
        }
    }
}
