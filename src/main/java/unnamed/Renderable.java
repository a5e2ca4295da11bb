/*
 * Declares content that can report mapped bounds into a RectF and draw onto a Canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface Renderable extends ContentItem {
   void mapBounds(RectF rectF, Matrix matrix, boolean z);
   void drawWith(Canvas canvas, Matrix matrix, int i);
}
