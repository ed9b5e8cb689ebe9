// Stand-in for NewbieGuide (com.app.hubert.guide.NewbieGuide): not the real library. The pages are
// shown one after another on a dimmed overlay over the activity's content; a tap moves on. Unless
// alwaysShow(true), a label is shown once (remembered in the "NewbieGuide" preferences).
package com.app.hubert.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String label;
        private boolean alwaysShow;
        private final List<GuidePage> pages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public void show() {
            if (label == null) throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
            SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
            if (!alwaysShow && sp.getInt(label, 0) > 0) return;
            if (pages.isEmpty()) return;
            sp.edit().putInt(label, sp.getInt(label, 0) + 1).apply();
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.post(() -> new GuideLayout(activity, content, pages).next());
        }
    }

    private static class GuideLayout extends FrameLayout {
        private final ViewGroup parent;
        private final List<GuidePage> pages;
        private int index = -1;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Activity activity, ViewGroup parent, List<GuidePage> pages) {
            super(activity);
            this.parent = parent;
            this.pages = pages;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setOnClickListener(v -> next());
            parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void next() {
            removeAllViews();
            if (++index >= pages.size()) {
                parent.removeView(this);
                return;
            }
            for (GuidePage.Target target : pages.get(index).targets) {
                if (target.relativeGuide == null) continue;
                View guide = LayoutInflater.from(getContext()).inflate(target.relativeGuide.layout, this, false);
                RectF rect = bounds(target);
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                switch (target.relativeGuide.gravity) {
                    case Gravity.LEFT:
                        lp.gravity = Gravity.END;
                        lp.rightMargin = (int) (getWidth() - rect.left);
                        lp.topMargin = (int) rect.top;
                        break;
                    case Gravity.TOP:
                        lp.gravity = Gravity.BOTTOM;
                        lp.bottomMargin = (int) (getHeight() - rect.top);
                        lp.leftMargin = (int) rect.left;
                        break;
                    case Gravity.BOTTOM:
                        lp.topMargin = (int) rect.bottom;
                        lp.leftMargin = (int) rect.left;
                        break;
                    default:
                        lp.leftMargin = (int) rect.right;
                        lp.topMargin = (int) rect.top;
                }
                addView(guide, lp);
            }
            invalidate();
        }

        private RectF bounds(GuidePage.Target target) {
            int[] self = new int[2];
            int[] view = new int[2];
            getLocationInWindow(self);
            target.view.getLocationInWindow(view);
            float left = view[0] - self[0] - target.padding;
            float top = view[1] - self[1] - target.padding;
            return new RectF(left, top, left + target.view.getWidth() + 2 * target.padding,
                    top + target.view.getHeight() + 2 * target.padding);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb2000000);
            if (index < 0 || index >= pages.size()) return;
            for (GuidePage.Target target : pages.get(index).targets) {
                RectF rect = bounds(target);
                if (target.shape == HighLight.Shape.CIRCLE) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                } else if (target.shape == HighLight.Shape.OVAL) {
                    canvas.drawOval(rect, clear);
                } else if (target.shape == HighLight.Shape.ROUND_RECTANGLE) {
                    canvas.drawRoundRect(rect, target.round, target.round, clear);
                } else {
                    canvas.drawRect(rect, clear);
                }
            }
        }
    }
}
