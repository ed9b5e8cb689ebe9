// Stand-in for NewbieGuide (com.app.hubert.guide.model.RelativeGuide): not the real library. A guide
// layout shown on one side (Gravity LEFT/RIGHT/TOP/BOTTOM) of the highlighted view.
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layout;
    public final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }
}
