/*
 * LinearLayout subclass whose dispatchDraw only calls the superclass, so children draw as in a
 * plain LinearLayout; the two constructors cover inflation from XML attributes and creation in
 * code.
 */
package cyrivex.de.learminfoneu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TransparentPanel extends LinearLayout { 


    public TransparentPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public TransparentPanel(Context context) {
        super(context);
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
    
                super.dispatchDraw(canvas);
               
        }

}
