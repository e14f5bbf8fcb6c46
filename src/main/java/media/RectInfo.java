/*
 * Holds a RectF, a boxed Integer and a String label, each set once by the constructor.
 */
package media;

import android.graphics.RectF;

public final class RectInfo {
  public final RectF bounds;
  public final Integer color;
  public final String label;

  public RectInfo(RectF rect, Integer num, String str) {
    this.bounds = rect;
    this.color = num;
    this.label = str;
  }
}
