// Stand-in for NewbieGuide (com.app.hubert.guide.model.HighLight): not the real library.
package com.app.hubert.guide.model;

public interface HighLight {
    enum Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }
}
